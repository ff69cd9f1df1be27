package adkit.integration.platform.common.manager;

import android.text.TextUtils;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * TopOn splash ads. The ad is held until it is dismissed; the dismissal reaches the listener
 * registered last.
 */
public class TopOnSplashManager {

    public static final TopOnSplashManager instance = new TopOnSplashManager();

    public ATSplashAd splashAd;
    public SplashAdListener splashListener;

    public static TopOnSplashManager getInstance() {
        return instance;
    }

    public ATSplashAd getSplashAd() {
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
        splashAd = new ATSplashAd(code, new ATSplashAdListener() {
            @Override
            public void onAdDismiss() {
                splashAd = null;
                splashListener.inClose();
            }
        });
        splashListener.inSuccess(splashAd);
    }
}
