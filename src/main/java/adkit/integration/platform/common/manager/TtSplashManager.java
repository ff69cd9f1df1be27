package adkit.integration.platform.common.manager;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tallavel.camera.Cartoon;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * ByteDance splash ads. The loaded ad is held until it ends; its skip and time-over reach the
 * listener registered last.
 */
public class TtSplashManager {

    public static final TtSplashManager instance = new TtSplashManager();

    public TTSplashAd splashAd;
    public SplashAdListener splashListener;

    public static TtSplashManager getInstance() {
        return instance;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    public void setSplashListener(SplashAdListener listener) {
        splashListener = listener;
    }

    public void loadSplashAd(String code, SplashAdListener listener) {
        splashListener = listener;
        if (TextUtils.isEmpty(code)) {
            listener.onError(-1, "no ad code");
            return;
        }
        new TTAdNative(Cartoon.getInstance().getContext()).loadSplashAd(code, new TTAdNative.SplashAdListener() {
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                splashAd = ad;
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

    public void onAdEnd() {
        splashAd = null;
        splashListener.inClose();
    }
}
