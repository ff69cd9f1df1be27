// Stand-in for the Kuaishou ad SDK's load manager: a load answers at once with new placeholder ads
// (the SDK's KsScene is reduced to the position id). Nothing is fetched.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public void loadSplashScreenAd(String posId, SplashScreenAdListener listener) {
        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
    }

    public void loadConfigFeedAd(String posId, int adNum, FeedAdListener listener) {
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < adNum; i++) {
            ads.add(new KsFeedAd());
        }
        listener.onFeedAdLoad(ads);
    }
}
