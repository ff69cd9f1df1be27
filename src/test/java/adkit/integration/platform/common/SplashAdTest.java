/*
 * Drives the ForegStartActivity splash screen under Robolectric with different splash_ad configs
 * stored in the AppConfig singleton. Each known ad source must show a view with the text "AD" and
 * finish the screen once the display time ends. A missing config, an empty code or an unknown
 * source must finish the screen at once. Skip and back must also close it. The @Before and @After
 * pair saves and restores the shared config. The helpers build the config, start the activity with
 * the main looper drained, and advance the paused clock.
 */
package adkit.integration.platform.common;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallavel.camera.admi.entity.PostConfig;
import com.tallavel.camera.admi.google.ForegStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import adkit.integration.platform.common.manager.AppStateManager;
import adkit.integration.platform.common.manager.KsAdManager;
import lib.common.base.util.AppConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    PostConfig saved;

    @Before
    public void keepConfig() {
        saved = AppConfig.getInstance().getConfig().splash_ad;
    }

    @After
    public void restoreConfig() {
        AppConfig.getInstance().getConfig().splash_ad = saved;
    }

    static void setSplash(String source, String code) {
        // A null source stores a null config, which is the case where no splash ad is configured.
        PostConfig config = null;
        if (source != null) {
            config = new PostConfig();
            config.setAd_source(source);
            config.setAd_code(code);
        }
        AppConfig.getInstance().getConfig().splash_ad = config;
    }

    static ActivityController<ForegStartActivity> start() {
        ActivityController<ForegStartActivity> controller = Robolectric.buildActivity(ForegStartActivity.class).setup();
        // idle runs the tasks already posted to the main thread, so the ad is in the container by
        // the time start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void waitAdDisplay() {
        // Advances the paused main-looper clock by three seconds, which these tests expect to be
        // enough for every source's display to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if there is none.
     */
    static TextView findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eachSourceShowsAnAdThatEndsAfterItsDisplay() {
        // Each pass starts a new splash with the same code. The AppStateManager flag must go back
        // to false after each ad so that the next source starts from a clear state.
        for (String source : new String[]{AdSources.KS_SOURCE, AdSources.GDT_SOURCE, AdSources.TT_SOURCE, AdSources.TOPON_SOURCE}) {
            setSplash(source, "100");
            ForegStartActivity splash = start().get();
            assertNotNull(source, findText(splash.adContainer, "AD"));
            assertFalse(source, splash.isFinishing());
            assertTrue(AppStateManager.getInstance().isSplashShowing());
            waitAdDisplay();
            assertTrue(source, splash.isFinishing());
            assertFalse(AppStateManager.getInstance().isSplashShowing());
        }
    }

    @Test
    public void missingConfigEmptyCodeOrUnknownSourceClosesAtOnce() {
        setSplash(null, null);
        assertTrue(start().get().isFinishing());
        setSplash(AdSources.KS_SOURCE, "");
        assertTrue(start().get().isFinishing());
        setSplash("other", "100");
        // An unknown source finishes the screen just like a missing config does.
        assertTrue(start().get().isFinishing());
    }

    @Test
    public void skipAndBackCloseAndAnUnfinishedAdIsShownNextTime() {
        setSplash(AdSources.TT_SOURCE, "100");
        ForegStartActivity splash = start().get();
        findText(splash.adContainer, "Skip").performClick();
        assertTrue(splash.isFinishing());

        setSplash(AdSources.KS_SOURCE, "100");
        ActivityController<ForegStartActivity> controller = start();
        // Only a key-down event for back is sent. That alone must finish the screen.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
        // destroy runs the rest of the lifecycle, so this screen is gone before the next one
        // starts.
        controller.destroy();

        // The Ks ad never ended, so it is shown again even with no config.
        setSplash(null, null);
        splash = start().get();
        assertNotNull(findText(splash.adContainer, "AD"));
        waitAdDisplay();
        assertTrue(splash.isFinishing());
        // Once the replayed ad has ended, KsAdManager no longer holds it.
        assertNull(KsAdManager.getInstance().getSplashAd());
    }
}
