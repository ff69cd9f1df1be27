// Stand-in for the ByteDance (Pangle) ad SDK's splash ad: a plain placeholder view that ends after a
// short display or a tap on its skip word. Nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.PlaceholderAdView;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }

    public final PlaceholderAdView splashView;
    public AdInteractionListener interactionListener;

    public TTSplashAd(Context context) {
        splashView = new PlaceholderAdView(context, PlaceholderAdView.DISPLAY_MILLIS, new PlaceholderAdView.EndListener() {
            @Override
            public void onEnd(boolean skipped) {
                if (interactionListener == null) {
                    return;
                }
                if (skipped) {
                    interactionListener.onAdSkip();
                } else {
                    interactionListener.onAdTimeOver();
                }
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }
}
