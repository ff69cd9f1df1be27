/*
 * Checks that ImageLoader resolves a path beginning with a slash against the shared server and
 * sets a drawable on the view, failing after ten seconds if none arrives.
 */
package lib.common.base.util;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void aRelativeUrlLoadsFromTheServerIntoTheView() {
        TestEnv.startServer();
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().loadImage(view, "/img/cover1.png");
        TestEnv.await(() -> view.getDrawable() != null);
    }
}
