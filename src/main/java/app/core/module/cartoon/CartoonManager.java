package app.core.module.cartoon;

import adkit.integration.platform.common.manager.AppStateManager;

/**
 * Decides when the cartoon dialogs may show.
 */
public class CartoonManager {

    public static final CartoonManager instance = new CartoonManager();

    public static CartoonManager getInstance() {
        return instance;
    }

    /**
     * Dialogs are held back while a splash ad is showing.
     */
    public boolean isSuppressed() {
        return AppStateManager.getInstance().isSplashShowing();
    }
}
