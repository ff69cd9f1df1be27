/*
 * Robolectric tests for two ad surfaces. The first checks that the feed ad manager attaches an
 * express ad only to rows of one category and posts one refresh event through EventCenter. The
 * second checks that the floating window ad on BaseTopActivity appears only under the shared
 * cpl_ad config, and that a tap on it follows its jump URL. The second test changes the AppConfig
 * singleton and puts it back afterwards.
 */
package adkit.integration.platform.common;

import android.content.Intent;
import android.view.ViewGroup;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.admi.entity.PostConfig;
import com.tallavel.camera.base.BaseTopActivity;
import com.tallavel.camera.cartoon.entity.CartoonIndex;
import com.tallavel.camera.window.GlobalConfig;
import com.tallavel.camera.window.GlobalWindowAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import adkit.integration.platform.common.manager.FeedAdManager;
import app.core.module.event.EventCenter;
import lib.common.base.util.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    @Test
    public void onlyFeedRowsGetAnAdAndTheListsAreToldToRefresh() {
        CartoonIndex adRow = new CartoonIndex();
        adRow.setItem_category("5");
        CartoonIndex bookRow = new CartoonIndex();
        bookRow.setItem_category("1");
        PostConfig config = new PostConfig();
        config.setAd_source(AdSources.TT_SOURCE);
        config.setAd_code("200");
        final List<Object> events = new ArrayList<>();
        // The observer collects the arg of every event posted while it is registered. The test
        // unregisters it as soon as loading returns and asserts right away, so it relies on
        // loadFeedAds doing its work and posting before it returns.
        Observer observer = (o, arg) -> events.add(arg);
        EventCenter.getInstance().register(observer);
        FeedAdManager.getInstance().loadFeedAds(config, Arrays.asList(adRow, bookRow));
        EventCenter.getInstance().unregister(observer);

        // The row with category "5" receives an ad, and the row with category "1" stays null.
        assertNotNull(adRow.getTtNativeExpressAd());
        assertNull(bookRow.getTtNativeExpressAd());
        // Exactly one event, the string "b", must arrive. A second post, or none at all, fails the
        // equality.
        assertEquals(Arrays.asList((Object) "b"), events);
    }

    @Test
    public void floatingAdShowsWhenAllowedAndATapFollowsItsLink() {
        // AppConfig is a shared singleton, so the field is saved here and restored in finally,
        // which keeps this config out of other tests.
        GlobalConfig saved = AppConfig.getInstance().getConfig().cpl_ad;
        GlobalConfig config = new GlobalConfig();
        // With is_forbid set to "1" the window is added. Further down the test sets "0" and
        // expects no window.
        config.setIs_forbid("1");
        config.setJump_url("cartoon://class?title=T");
        AppConfig.getInstance().getConfig().cpl_ad = config;
        try {
            BaseTopActivity activity = Robolectric.buildActivity(BaseTopActivity.class).setup().get();
            GlobalWindowAd window = activity.getWindow().getDecorView().findViewById(R.id.window_global);
            ((ViewGroup) window).getChildAt(0).performClick();

            Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
            // The link's host selects CartoonClassActivity, and its title query parameter becomes
            // the title extra.
            assertEquals("com.tallavel.camera.cartoon.ui.activity.CartoonClassActivity", started.getComponent().getClassName());
            assertEquals("T", started.getStringExtra("title"));

            config.setIs_forbid("0");
            // A new activity is built after the config changes, and the check runs on this newly
            // created screen.
            activity = Robolectric.buildActivity(BaseTopActivity.class).setup().get();
            assertNull(activity.getWindow().getDecorView().findViewById(R.id.window_global));
        } finally {
            AppConfig.getInstance().getConfig().cpl_ad = saved;
        }
    }
}
