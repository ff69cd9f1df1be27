/*
 * A FrameLayout for one template ad. Callers set the source, code and width, then call loadAd.
 * loadAd clears the old ad and asks FeedAdManager for a single feed ad. The listener takes the
 * first returned ad and adds either its template express view or its feed view, whichever the ad
 * carries.
 */
package com.tallavel.camera.admi.photo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tallavel.camera.cartoon.entity.CartoonBase;

import java.util.List;

import adkit.integration.platform.common.manager.FeedAdManager;

/**
 * A template (express) ad slot: loadAd shows one feed ad of the set source and code, adWidth dp wide.
 */
public class ExpressAdView extends FrameLayout {

    public float adWidth;
    public String adType;
    public String adSource;
    public String adCode;

    public ExpressAdView(Context context) {
        super(context);
    }

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdWidth(float adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * Replaces the shown ad with a new one; an empty code leaves the slot empty.
     */
    public void loadAd() {
        // The old ad is removed before checking the code, so a load with an empty code also clears
        // a previously shown ad.
        removeAllViews();
        if (TextUtils.isEmpty(adCode)) {
            return;
        }
        // The count 1 asks for a single ad, and the callback reads only index 0 of the returned
        // list.
        FeedAdManager.getInstance().loadFeedAd(getContext(), adSource, adCode, 1, new FeedAdManager.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<CartoonBase> ads) {
                CartoonBase ad = ads.get(0);
                // An ad with a template express object uses that object's view; otherwise the feed
                // object's view is built for this view's context.
                View view = ad.getTtNativeExpressAd() != null ? ad.getTtNativeExpressAd().getExpressAdView() : ad.getKsFeedAd().getFeedView(getContext());
                // Converts dp to pixels, rounded to the nearest: adWidth 101 at density 1.5 gives
                // 151.5 + 0.5 = 152. A width of zero or less fills the parent instead.
                int width = adWidth > 0 ? (int) (adWidth * getResources().getDisplayMetrics().density + 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT;
                addView(view, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        });
    }
}
