package adkit.integration.platform.common.manager;

import android.text.TextUtils;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * What the four splash managers share: the held ad, and the listener its later callbacks reach.
 */
public class SplashManager<T> {

    public T splashAd;
    public SplashAdListener splashListener;

    public T getSplashAd() {
        return splashAd;
    }

    public void setSplashListener(SplashAdListener listener) {
        splashListener = listener;
    }

    /**
     * Registers the listener of a load; an empty code is an error and nothing is loaded.
     */
    public boolean startLoad(String code, SplashAdListener listener) {
        splashListener = listener;
        if (TextUtils.isEmpty(code)) {
            listener.onError(-1, "no ad code");
            return false;
        }
        return true;
    }
}
