package adkit.integration.platform.common.manager;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * GDT splash ads, made for the container that shows them. The ad is held until it is dismissed;
 * the dismissal reaches the listener registered last.
 */
public class GdtSplashManager extends SplashManager<SplashAD> {

    public static final GdtSplashManager instance = new GdtSplashManager();

    public static GdtSplashManager getInstance() {
        return instance;
    }

    public void loadSplashAd(String code, ViewGroup container, SplashAdListener listener) {
        if (!startLoad(code, listener)) {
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
