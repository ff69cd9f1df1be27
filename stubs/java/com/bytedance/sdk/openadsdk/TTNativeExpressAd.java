// Stand-in for the ByteDance (Pangle) ad SDK's express ad: one plain placeholder view (hidden by a
// tap on its skip word), or shown as an interstitial dialog that ends after a short display or a
// skip. Nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.PlaceholderAdView;

public class TTNativeExpressAd {

    public final transient PlaceholderAdView expressView;

    public TTNativeExpressAd(Context context) {
        expressView = new PlaceholderAdView(context, 0, null);
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void showInteractionExpressAd(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(new PlaceholderAdView(activity, PlaceholderAdView.DISPLAY_MILLIS, new PlaceholderAdView.EndListener() {
            @Override
            public void onEnd(boolean skipped) {
                dialog.dismiss();
            }
        }));
        dialog.show();
    }
}
