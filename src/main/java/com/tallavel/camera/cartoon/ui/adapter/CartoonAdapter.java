/*
 * Binds the rows of a mixed cartoon index list. Each CartoonIndex carries a type code that picks
 * both the layout registered in the constructor and the bind method that convert dispatches to.
 * Book rows hand the whole item to a custom shelf view, and banner rows pass the item's banners to
 * a CartoonBanner. The two ad row types either load a template ad from the global ad config or
 * insert an ad view the item already holds.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.kwad.sdk.api.KsFeedAd;
import com.tallavel.camera.admi.entity.PostConfig;
import com.tallavel.camera.admi.photo.ExpressAdView;
import com.tallavel.camera.cartoon.entity.CartoonIndex;
import com.tallavel.camera.cartoon.ui.view.CartoonBanner;
import com.tallavel.camera.cartoon.ui.view.CartoonsVertical2;
import com.tallavel.camera.cartoon.ui.view.CartoonsVertical3;
import com.tallavel.camera.cartoon.ui.view.CartoonsVerticalCategory;

import lib.common.base.ad.config.AdConfigManager;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonAdapter extends BaseMultiItemQuickAdapter<CartoonIndex, BaseViewHolder> {
    /**
     * Codes are paired with layouts in the constructor. A code with no branch in convert, such as
     * UNKNOWN, gets its layout with nothing bound.
     */
    public static final int UNKNOWN = 0;//未知类型
    public static final int LIST = 1;//列表视图
    public static final int CATEGORY = 2;//标签视图
    public static final int RECENT = 3;
    public static final int BANNER = 4;
    public static final int AD_FEED = 5;//信息流
    public static final int AD_EXPRESS = 6;//个性化模板


    /**
     * The list goes to the base adapter, and each row is later bound through convert against the
     * layout that matches its item type.
     */
    public CartoonAdapter(List<CartoonIndex> data) {
        super(data);
        //注册视图类型和布局
        addItemType(UNKNOWN, R.layout.item_recyler_unkonwn);
        addItemType(LIST, R.layout.item_cartoon_list_ver3);
        addItemType(CATEGORY, R.layout.item_cartoon_list_ver_category);
        addItemType(RECENT, R.layout.item_cartoon_list_ver2);
        addItemType(BANNER, R.layout.item_cartoon_banner);
        addItemType(AD_FEED, R.layout.item_index_adv);
        addItemType(AD_EXPRESS, R.layout.item_adv_express);
    }

    public void release() {

    }

    public void reset() {

    }

    @Override
    public void convert(BaseViewHolder helper, CartoonIndex item) {
        if (item == null) {
            return;
        }
        // Types without a case here, UNKNOWN included, fall through and leave their layout
        // untouched.
        switch (item.getItemType()) {
            case LIST:
                bindVertical3(helper, item);
                break;
            case CATEGORY:
                bindVerticalCategory(helper, item);
                break;
            case RECENT:
                bindVertical2(helper, item);
                break;
            case BANNER:
                bindBanner(helper, item);
                break;
            case AD_FEED:
                bindFeedAd(helper, item);
                break;
            case AD_EXPRESS:
                bindExpressAd(helper, item);
                break;
        }
    }

    /**
     * All three shelf binders look up the same view id. Each layout must therefore hold the
     * matching view class at item_books_ver, or the generic getView cast throws
     * ClassCastException.
     */
    public final void bindVertical2(BaseViewHolder helper, CartoonIndex item) {
        final CartoonsVertical2 vertical2 = helper.getView(R.id.item_books_ver);
        vertical2.setBooks(item);
    }

    public final void bindVertical3(BaseViewHolder helper, CartoonIndex item) {
        final CartoonsVertical3 vertical3 = helper.getView(R.id.item_books_ver);
        vertical3.setBooks(item);
    }

    public final void bindVerticalCategory(BaseViewHolder helper, CartoonIndex item) {
        final CartoonsVerticalCategory vertical = helper.getView(R.id.item_books_ver);
        vertical.setBooks(item);
    }

    //自定义模板广告
    public final void bindExpressAd(BaseViewHolder helper, CartoonIndex item) {
        if (item == null) {
            return;
        }
        ExpressAdView expressAd = helper.getView(R.id.express_ad);
        // The settings come from the shared AdConfigManager, not from the row item, so every
        // express row uses the same config. Without an ad code the view is left as it was and
        // nothing loads.
        PostConfig ad_config = AdConfigManager.getInstance().getExpressAdConfig();
        if (ad_config == null || TextUtils.isEmpty(ad_config.getAd_code())) {
            return;
        }
        // Width is the screen width in dp less 32, so 360 dp gives 328 dp. loadAd runs again every
        // time the row is bound.
        expressAd.setAdWidth(ScreenUtils.getInstance().getScreenWidthDp() - 32);
        expressAd.setAdType(ad_config.getAd_type());
        expressAd.setAdSource(ad_config.getAd_source());
        expressAd.setAdCode(ad_config.getAd_code());
        expressAd.loadAd();
    }


    //信息流广告
    public final void bindFeedAd(BaseViewHolder helper, CartoonIndex item) {
        if (item == null) {
            return;
        }
        // Both ad views are taken from the item. When both exist, only the TT view is added. With
        // neither, the group is left empty after clearing.
        TTNativeExpressAd ttFeedAd = item.getTtNativeExpressAd();
        KsFeedAd ksFeedAd = item.getKsFeedAd();
        FrameLayout group = helper.getView(R.id.item_ad_group);
        float wd = ScreenUtils.getInstance().getScreenWidthDp(); //设备宽度dp
        // The group spans the full screen width. The dp width is converted back to pixels, so 360
        // dp at a density of 3 gives 1080 px.
        group.getLayoutParams().width = ScreenUtils.getInstance().dpToPx(wd);
        group.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing first stops a recycled holder from still showing the ad of the row it held
        // before.
        group.removeAllViews();
        if (ttFeedAd != null) {
            // The ad view goes through removeFromParent first, because addView throws
            // IllegalStateException for a view that already has a parent, such as another holder's
            // group.
            AppConfig.getInstance().removeFromParent(ttFeedAd.getExpressAdView());
            group.addView(ttFeedAd.getExpressAdView());
        } else if (ksFeedAd != null) {
            AppConfig.getInstance().removeFromParent(ksFeedAd.getFeedView(mContext));
            group.addView(ksFeedAd.getFeedView(mContext));
        }
    }

    /**
     * The item's banner list is handed to the banner view through setNewData on every bind.
     */
    public final void bindBanner(BaseViewHolder helper, CartoonIndex item) {
        CartoonBanner banner = helper.getView(R.id.item_banners);
        banner.setNewData(item.getBanners());
    }
}
