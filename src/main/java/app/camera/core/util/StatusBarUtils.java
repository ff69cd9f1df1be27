package app.camera.core.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark (light mode) or white status bar icons.
 */
public class StatusBarUtils {

    public static final StatusBarUtils instance = new StatusBarUtils();

    public static StatusBarUtils getInstance() {
        return instance;
    }

    /**
     * Light mode draws dark icons over a light screen; from API 23 on.
     */
    public void setStatusBarLightMode(boolean light, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
