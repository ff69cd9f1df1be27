package adkit.integration.platform.common.manager;

import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * Kuaishou splash ads. The loaded ad is held until the screen showing it releases it, so a screen
 * opened again meanwhile shows it as a preloaded ad.
 */
public class KsAdManager {

    public static final KsAdManager instance = new KsAdManager();

    public KsSplashScreenAd splashAd;
    public SplashAdListener splashListener;

    public static KsAdManager getInstance() {
        return instance;
    }

    public KsSplashScreenAd getSplashAd() {
        return splashAd;
    }

    public void setSplashListener(SplashAdListener listener) {
        splashListener = listener;
    }

    public void releaseSplashAd() {
        splashAd = null;
    }

    /**
     * An empty code is an error; otherwise the loaded ad goes to the listener's inSuccess.
     */
    public void loadSplashAd(String code, SplashAdListener listener) {
        splashListener = listener;
        if (TextUtils.isEmpty(code)) {
            listener.onError(-1, "no ad code");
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
