/*
 * Creates a TopOn splash ad for an ad code and hands it to the listener at once. The ad is held in
 * splashAd until its dismiss callback clears it and reports the close.
 */
package adkit.integration.platform.common.manager;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import adkit.integration.platform.common.listener.SplashAdListener;

/**
 * TopOn splash ads. The ad is held until it is dismissed; the dismissal reaches the listener
 * registered last.
 */
public class TopOnSplashManager extends SplashManager<ATSplashAd> {

    public static final TopOnSplashManager instance = new TopOnSplashManager();

    public static TopOnSplashManager getInstance() {
        return instance;
    }

    public void loadSplashAd(String code, SplashAdListener listener) {
        if (!startLoad(code, listener)) {
            return;
        }
        // inSuccess is called right after construction, not after a load callback. The later
        // dismissal reads splashListener at that moment, which may be a listener registered after
        // this call.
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
