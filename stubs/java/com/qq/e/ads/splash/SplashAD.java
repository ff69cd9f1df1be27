// Stand-in for the Tencent GDT ad SDK's splash ad: fetchAndShowIn shows the plain placeholder ad,
// which ends after a short display or a tap on its skip word. Nothing is fetched.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.PlaceholderAdView;

public class SplashAD {

    public final Context context;
    public final String posId;
    public final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        container.addView(new PlaceholderAdView(context, PlaceholderAdView.DISPLAY_MILLIS, new PlaceholderAdView.EndListener() {
            @Override
            public void onEnd(boolean skipped) {
                listener.onADDismissed();
            }
        }));
    }
}
