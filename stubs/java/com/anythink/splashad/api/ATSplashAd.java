// Stand-in for the TopOn (AnyThink) ad SDK's splash ad: show puts the plain placeholder ad in the
// container, which ends after a short display or a tap on its skip word. Nothing is fetched.
package com.anythink.splashad.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.PlaceholderAdView;

public class ATSplashAd {

    public final String placementId;
    public final ATSplashAdListener listener;

    public ATSplashAd(String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void show(Activity activity, ViewGroup container) {
        container.addView(new PlaceholderAdView(activity, PlaceholderAdView.DISPLAY_MILLIS, new PlaceholderAdView.EndListener() {
            @Override
            public void onEnd(boolean skipped) {
                listener.onAdDismiss();
            }
        }));
    }
}
