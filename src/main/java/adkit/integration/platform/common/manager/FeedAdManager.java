/*
 * Fetches feed ads from the Ks or TT source and wraps each one in a new CartoonBase holder.
 * loadFeedAds picks the home rows whose item_category is "5" and asks loadFeedAd for exactly that
 * many ads. When they arrive, it copies them into those rows in order and posts "b". For any other
 * source nothing is requested and the listener is never called, so no "b" event follows.
 */
package adkit.integration.platform.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.tallavel.camera.Cartoon;
import com.tallavel.camera.admi.entity.PostConfig;
import com.tallavel.camera.cartoon.entity.CartoonBase;

import java.util.ArrayList;
import java.util.List;

import adkit.integration.platform.common.AdSources;
import app.core.module.event.EventCenter;

/**
 * Feed ads from the Ks and TT sources (other sources give none), handed over as CartoonBase
 * holders with the ad set.
 */
public class FeedAdManager {

    /**
     * item_category of a home row that shows a feed ad (CartoonAdapter.AD_FEED).
     */
    public static final String AD_FEED_CATEGORY = "5";

    /**
     * The singleton keeps no fields, so calls share no state beyond the listener each one passes
     * in.
     */
    public static final FeedAdManager instance = new FeedAdManager();

    public static FeedAdManager getInstance() {
        return instance;
    }

    public interface FeedAdListener {
        void onFeedAdLoad(List<CartoonBase> ads);
    }

    /**
     * Loads count ads; nothing happens for an empty code, no count or another source.
     */
    public void loadFeedAd(Context context, String source, String code, int count, final FeedAdListener listener) {
        // The count check means a page with no feed-ad rows (count 0) makes no SDK call at all, so
        // loadFeedAds then posts no "b" event either.
        if (TextUtils.isEmpty(code) || count <= 0) {
            return;
        }
        // The source is tested with equals on the constant, so a null source matches neither
        // branch and is skipped like an unknown one.
        if (AdSources.KS_SOURCE.equals(source)) {
            KsAdSDK.getLoadManager().loadConfigFeedAd(code, count, new KsLoadManager.FeedAdListener() {
                @Override
                public void onFeedAdLoad(List<KsFeedAd> ads) {
                    // Holders keep the SDK's order and carry only the Ks ad, so the index-based
                    // pairing in loadFeedAds lines up with the ads as delivered.
                    List<CartoonBase> holders = new ArrayList<>();
                    for (KsFeedAd ad : ads) {
                        CartoonBase holder = new CartoonBase();
                        holder.setKsFeedAd(ad);
                        holders.add(holder);
                    }
                    listener.onFeedAdLoad(holders);
                }
            });
        } else if (AdSources.TT_SOURCE.equals(source)) {
            // A new TTAdNative is built for each call from the given context; loadFeedAds passes
            // the application-wide context from Cartoon.
            new TTAdNative(context).loadNativeExpressAd(code, count, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    List<CartoonBase> holders = new ArrayList<>();
                    for (TTNativeExpressAd ad : ads) {
                        CartoonBase holder = new CartoonBase();
                        holder.setTtNativeExpressAd(ad);
                        holders.add(holder);
                    }
                    listener.onFeedAdLoad(holders);
                }
            });
        }
    }

    /**
     * Gives each feed-ad row (item_category "5") an ad of the config, then posts "b" so the lists
     * bind them.
     */
    public void loadFeedAds(PostConfig config, List<? extends CartoonBase> rows) {
        if (config == null || rows == null) {
            return;
        }
        // Rows are gathered in list order, so the i-th ad later goes to the i-th feed-ad row.
        final List<CartoonBase> adRows = new ArrayList<>();
        for (CartoonBase row : rows) {
            if (AD_FEED_CATEGORY.equals(row.getItem_category())) {
                adRows.add(row);
            }
        }
        // The request count is the number of ad rows; for example, three rows of category "5" ask
        // for three ads.
        loadFeedAd(Cartoon.getInstance().getContext(), config.getAd_source(), config.getAd_code(), adRows.size(), new FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<CartoonBase> ads) {
                // The loop pairs by index up to the shorter list, so three rows and two ads leave
                // the third row without an ad.
                for (int i = 0; i < adRows.size() && i < ads.size(); i++) {
                    // Both ad fields are copied from the holder, so each row ends up with exactly
                    // what its holder carries for each source.
                    adRows.get(i).setKsFeedAd(ads.get(i).getKsFeedAd());
                    adRows.get(i).setTtNativeExpressAd(ads.get(i).getTtNativeExpressAd());
                }
                // The event is posted after every row has been assigned, so lists that rebind on
                // "b" already see the ads.
                EventCenter.getInstance().post("b");
            }
        });
    }
}
