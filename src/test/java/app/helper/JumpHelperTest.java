/*
 * Checks how JumpHelper.openUrl routes links. A URL with the in-app prefix opens the screen named
 * by its host, with the query parameters as string extras. An unknown host starts nothing. Any
 * other URL becomes an ACTION_VIEW intent for the system.
 */
package app.helper;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JumpHelperTest {

    static Intent next() {
        // Robolectric records started activities on the application shadow. getNextStartedActivity
        // removes and returns the oldest one, or null if none is left.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        return app.getNextStartedActivity();
    }

    @Test
    public void inAppLinksOpenTheirScreenAndOtherLinksGoToTheSystem() {
        JumpHelper.openUrl(JumpHelper.URL_PREFIX + "more?data_type=2&title=Hot");
        Intent more = next();
        assertEquals("com.tallavel.camera.cartoon.ui.activity.CartoonMoresActivity", more.getComponent().getClassName());
        assertEquals("2", more.getStringExtra("data_type"));
        assertEquals("Hot", more.getStringExtra("title"));

        JumpHelper.openUrl(JumpHelper.URL_PREFIX + "nowhere?id=1");
        // A null here also shows that the earlier intent was consumed by the first call to next.
        assertNull(next());

        JumpHelper.openUrl("http://example.com/a");
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.com/a", web.getDataString());
    }
}
