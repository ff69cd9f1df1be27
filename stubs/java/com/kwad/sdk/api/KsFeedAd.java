// Stand-in for the Kuaishou ad SDK's feed ad: one plain placeholder view per ad, hidden by a tap on
// its skip word. Nothing is fetched.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {

    public transient PlaceholderAdView feedView;

    /**
     * The same view on every call, made with the first caller's context.
     */
    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new PlaceholderAdView(context, 0, null);
        }
        return feedView;
    }
}
