/*
 * Each call reads the display metrics from the application context held by the Cartoon singleton,
 * so the results follow the current configuration. Conversions from dp to pixels round to the
 * nearest whole pixel.
 */
package lib.common.base.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tallavel.camera.Cartoon;

/**
 * Screen sizes and dp to pixel conversion, from the app's display metrics.
 */
public class ScreenUtils {

    public static final ScreenUtils instance = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return instance;
    }

    public DisplayMetrics metrics() {
        return Cartoon.getInstance().getContext().getResources().getDisplayMetrics();
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not defined, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public int dp2px(int dp) {
        return dpToPx(dp);
    }

    /**
     * In pixels.
     */
    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public float getScreenWidthDp() {
        // For example, 720 px at density 2.0 gives 360 dp.
        return metrics().widthPixels / metrics().density;
    }
}
