/*
 * Binds a three-column grid of cartoon books mixed with full-width ad rows. Each CartoonItem's
 * type selects both the layout and the bind method. Book covers share one height, computed once in
 * the constructor from the screen width. Feed ads come ready-made on the item, while express ads
 * load from the global ad config. When attached to a RecyclerView that uses AppGridLayoutManager,
 * the adapter installs a span lookup so books take one span and other rows take the whole row.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.kwad.sdk.api.KsFeedAd;
import com.tallavel.camera.admi.entity.PostConfig;
import com.tallavel.camera.admi.photo.ExpressAdView;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.model.AppGridLayoutManager;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.user.manager.VipManager;
import lib.common.base.util.AppConfig;
import lib.common.base.util.CategoryManager;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;
import lib.common.base.ad.config.AdConfigManager;

import java.util.List;

public class CartoonClassAdapter extends BaseMultiItemQuickAdapter<CartoonItem, BaseViewHolder> {
    public static final int UNKNOWN = 0;
    public static final int LIST_BOOK = 1;
    public static final int AD_FEED = 2;
    public static final int AD_EXPRESS = 3;

    /**
     * Cover height in pixels, fixed at construction from the screen width at that moment.
     */
    public final int coverHeight;

    public CartoonClassAdapter(@Nullable List<CartoonItem> data) {
        super(data);
        addItemType(UNKNOWN, R.layout.item_recyler_unkonwn);
        addItemType(LIST_BOOK, R.layout.item_cartoon_item_class);
        addItemType(AD_FEED, R.layout.item_adv);
        addItemType(AD_EXPRESS, R.layout.item_adv_express);
        // Three covers share the width left after 39 dp of spacing, at a 112:150 width-to-height
        // ratio, using integer math. Example: 1080 px wide with dpToPx(39) = 117 gives 963 / 3 =
        // 321, then 321 * 150 = 48150, and 48150 / 112 = 429.
        coverHeight = (ScreenUtils.getInstance().getScreenWidth() - ScreenUtils.getInstance().dpToPx(39)) / 3 * 150 / 112;
    }

    @Override
    public void convert(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        // Types with no case, UNKNOWN included, get their layout with nothing bound.
        switch (item.getItemType()) {
            case LIST_BOOK:
                bindBookItem(helper, item);
                break;
            case AD_FEED:
                bindFeedAd(helper, item);
                break;
            case AD_EXPRESS:
                bindExpressAd(helper, item);
                break;
        }
    }

    //信息流广告
    public final void bindFeedAd(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        TTNativeExpressAd ttFeedAd = item.getTtNativeExpressAd();
        KsFeedAd ksFeedAd = item.getKsFeedAd();
        FrameLayout group = helper.getView(R.id.item_ad_group);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            group.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(4)));
        }
        // Ad width is the screen width in dp minus 32, so 360 dp gives 328 dp, converted back to
        // pixels for the group's layout params.
        float wd = ScreenUtils.getInstance().getScreenWidthDp() - 32;
        group.getLayoutParams().width = ScreenUtils.getInstance().dpToPx(wd);
        group.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removing old children first stops a recycled holder from showing the previous row's ad.
        // removeFromParent then detaches each ad view before addView, which throws
        // IllegalStateException for a view that already has a parent. When both ads are present,
        // only the TT view is used.
        group.removeAllViews();
        if (ttFeedAd != null) {
            AppConfig.getInstance().removeFromParent(ttFeedAd.getExpressAdView());
            group.addView(ttFeedAd.getExpressAdView());
        } else if (ksFeedAd != null) {
            AppConfig.getInstance().removeFromParent(ksFeedAd.getFeedView(mContext));
            group.addView(ksFeedAd.getFeedView(mContext));
        }

    }

    public final void bindBookItem(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        helper.itemView.setTag(item);
        ImageView vip = helper.getView(R.id.item_book_status);
        // The status icon and the cover's first image both depend on VipManager's state as read at
        // this bind.
        vip.setImageResource(VipManager.getInstance().isVip() ? R.drawable.ic_ntvaul_status_rtva_vip : R.drawable.ic_oqc_status_jpnze_noimal);
        View group = helper.getView(R.id.item_book_group);
        // Every book row gets the same precomputed height, so the covers in a grid row line up.
        group.getLayoutParams().height = coverHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            group.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(3)));
        }
        helper.setText(R.id.item_book_title, item.getTitle())
                .setText(R.id.item_book_category, CategoryManager.getInstance().getCategoryName(item.getCategory()));
        ImageView cover = helper.getView(R.id.item_book_cover);
        // The cover is given the status drawable before loadImage is called with the item's cover
        // address.
        cover.setImageResource(VipManager.getInstance().isVip() ? R.drawable.ic_ntvaul_status_rtva_vip : R.drawable.ic_oqc_status_jpnze_noimal);
        ImageLoader.getInstance().loadImage(cover, item.getCover());
    }

    //自定义模板广告
    public final void bindExpressAd(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        ExpressAdView expressAd = helper.getView(R.id.express_ad);
        // Settings come from the shared AdConfigManager rather than the item. With no ad code, the
        // view is left unloaded.
        PostConfig ad_config = AdConfigManager.getInstance().getExpressAdConfig();
        if (ad_config == null || TextUtils.isEmpty(ad_config.getAd_code())) {
            return;
        }
        expressAd.setAdWidth(ScreenUtils.getInstance().getScreenWidthDp() - 32);
        expressAd.setAdType(ad_config.getAd_type());
        expressAd.setAdSource(ad_config.getAd_source());
        expressAd.setAdCode(ad_config.getAd_code());
        expressAd.loadAd();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only if the layout manager is already an AppGridLayoutManager at
        // attach time. The manager must therefore be set on the RecyclerView before this adapter.
        if (layoutManager != null && layoutManager instanceof AppGridLayoutManager) {
            ((AppGridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A book takes one of three spans. Every other type, including ads and UNKNOWN,
                    // fills the row. The 3 must match the manager's span count.
                    switch (getItemViewType(position)) {
                        case LIST_BOOK:
                            return 1;
                        default:
                            return 3;
                    }
                }
            });
        }
    }
}
