package adkit.integration.platform.common.manager;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * GDT splash ads, made for the container that shows them. The ad is held until it is dismissed;
 * the dismissal reaches the listener registered last.
 */
public class GdtSplashManager {

    public static final GdtSplashManager instance = new GdtSplashManager();

    public SplashAD splashAd;
    public SplashAdListener splashListener;

    public static GdtSplashManager getInstance() {
        return instance;
    }

    public SplashAD getSplashAd() {
        return splashAd;
    }

    public void setSplashListener(SplashAdListener listener) {
        splashListener = listener;
    }

    public void loadSplashAd(String code, ViewGroup container, SplashAdListener listener) {
        splashListener = listener;
        if (TextUtils.isEmpty(code)) {
            listener.onError(-1, "no ad code");
            return;
        }
        splashAd = new SplashAD(container.getContext(), code, new SplashADListener() {
            @Override
            public void onADDismissed() {
                splashAd = null;
                splashListener.inClose();
            }
        });
        splashListener.inSuccess(splashAd);
    }
}
