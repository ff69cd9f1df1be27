package adkit.integration.platform.common.manager;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * Kuaishou splash ads. The loaded ad is held until the screen showing it releases it, so a screen
 * opened again meanwhile shows it as a preloaded ad.
 */
public class KsAdManager extends SplashManager<KsSplashScreenAd> {

    public static final KsAdManager instance = new KsAdManager();

    public static KsAdManager getInstance() {
        return instance;
    }

    public void releaseSplashAd() {
        splashAd = null;
    }

    /**
     * An empty code is an error; otherwise the loaded ad goes to the listener's inSuccess.
     */
    public void loadSplashAd(String code, SplashAdListener listener) {
        if (!startLoad(code, listener)) {
            return;
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(code, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                splashAd = ad;
                // "0", as the splash screen passes for a preloaded ad.
                splashListener.inSuccess(ad, "0");
            }
        });
    }
}
