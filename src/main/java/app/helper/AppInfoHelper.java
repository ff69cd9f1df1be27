package app.helper;

import android.content.Context;

import com.tallavel.camera.Cartoon;

/**
 * Facts about the installed app.
 */
public class AppInfoHelper {

    public static final AppInfoHelper instance = new AppInfoHelper();

    public static AppInfoHelper getInstance() {
        return instance;
    }

    /**
     * The app's label from the manifest.
     */
    public String getAppName() {
        Context context = Cartoon.getInstance().getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
