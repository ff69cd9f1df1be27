/*
 * Loads a ByteDance splash ad through a fresh TTAdNative and holds it in splashAd. Both skip and
 * time-over go through onAdEnd, which clears the held ad and tells splashListener to close.
 */
package adkit.integration.platform.common.manager;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tallavel.camera.Cartoon;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * ByteDance splash ads. The loaded ad is held until it ends; its skip and time-over reach the
 * listener registered last.
 */
public class TtSplashManager extends SplashManager<TTSplashAd> {

    public static final TtSplashManager instance = new TtSplashManager();

    public static TtSplashManager getInstance() {
        return instance;
    }

    public void loadSplashAd(String code, SplashAdListener listener) {
        if (!startLoad(code, listener)) {
            return;
        }
        // The load uses the application-wide context from Cartoon rather than an activity, so it
        // needs no screen to start.
        new TTAdNative(Cartoon.getInstance().getContext()).loadSplashAd(code, new TTAdNative.SplashAdListener() {
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                splashAd = ad;
                // The interaction listener is attached before inSuccess is called, so an end that
                // comes while the screen handles the ad still reaches onAdEnd.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        onAdEnd();
                    }

                    @Override
                    public void onAdTimeOver() {
                        onAdEnd();
                    }
                });
                splashListener.inSuccess(ad);
            }
        });
    }

    /**
     * splashAd is cleared before inClose, so a listener that checks getSplashAd during the close
     * already sees null.
     */
    public void onAdEnd() {
        splashAd = null;
        splashListener.inClose();
    }
}
