package adkit.integration.platform.common.listener;

import com.anythink.splashad.api.ATSplashAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;

/**
 * What a splash screen hears from the splash managers: one inSuccess per ad source, then close,
 * or an error.
 */
public interface SplashAdListener {
    void inClose();

    void inSuccess(KsSplashScreenAd ad, String party);

    void inSuccess(TTSplashAd ad);

    void inSuccess(SplashAD ad);

    void inSuccess(ATSplashAd ad);

    void inShow();

    void inClick();

    void inTimeOut();

    void onError(int code, String msg);
}
