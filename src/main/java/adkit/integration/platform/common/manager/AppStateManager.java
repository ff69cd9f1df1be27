package adkit.integration.platform.common.manager;

/**
 * App-wide state the ad layer shares: whether a splash ad screen is showing.
 */
public class AppStateManager {

    public static final AppStateManager instance = new AppStateManager();

    public boolean splashShowing = false;

    public static AppStateManager getInstance() {
        return instance;
    }

    public boolean isSplashShowing() {
        return splashShowing;
    }

    public void setSplashShowing(boolean splashShowing) {
        this.splashShowing = splashShowing;
    }
}
