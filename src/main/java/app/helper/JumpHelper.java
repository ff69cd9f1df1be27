package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tallavel.camera.Cartoon;

/**
 * Opens links and screens from anywhere, with the application context.
 */
public class JumpHelper {

    /**
     * In-app links: cartoon://details?id=..., cartoon://more?data_type=...&title=...,
     * cartoon://class?title=...; the query parameters become the screen's string extras.
     */
    public static final String URL_PREFIX = "cartoon://";

    public static final String SCREENS = "com.tallavel.camera.cartoon.ui.activity.";

    /**
     * An in-app link opens its screen (an unknown screen does nothing); any other link goes to
     * the system.
     */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent;
        if (url.startsWith(URL_PREFIX)) {
            String screen = uri.getHost();
            if ("details".equals(screen)) {
                screen = "CartoonDetailsActivity";
            } else if ("more".equals(screen)) {
                screen = "CartoonMoresActivity";
            } else if ("class".equals(screen)) {
                screen = "CartoonClassActivity";
            } else {
                return;
            }
            intent = new Intent().setClassName(context(), SCREENS + screen);
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        start(intent);
    }

    /**
     * Starts the activity of that class name with two string extras.
     */
    public static void startActivity(String className, String key, String value, String key2, String value2) {
        Intent intent = new Intent().setClassName(context(), className);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        start(intent);
    }

    public static Context context() {
        return Cartoon.getInstance().getContext();
    }

    /**
     * The application context is no Activity, so a new task is asked for. A link that nothing on
     * the device can open is dropped.
     */
    public static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
