/*
 * Shared base for cartoon list entries: an item_category string plus slots for a KsFeedAd and a
 * TTNativeExpressAd. Each field is public, and the accessors just read or replace it. CartoonIndex
 * maps item_category to a view type.
 */
package com.tallavel.camera.cartoon.entity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;

public class CartoonBase {

    public String item_category;

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public KsFeedAd ksFeedAd;

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public TTNativeExpressAd ttNativeExpressAd;
}
