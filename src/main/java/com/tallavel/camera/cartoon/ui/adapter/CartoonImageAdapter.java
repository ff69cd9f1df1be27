/*
 * Binds the pages of a chapter as full-width images interleaved with express ad rows. Image rows
 * size their view from the width and height strings on each ChapterImage before loading, so the
 * row has its final height before the picture arrives. Ad rows take their settings from the item
 * itself.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.admi.entity.PostConfig;
import com.tallavel.camera.admi.photo.ExpressAdView;
import com.tallavel.camera.cartoon.entity.ChapterImage;

import lib.common.base.util.AppConfig;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonImageAdapter extends BaseMultiItemQuickAdapter<ChapterImage, BaseViewHolder> {
    public static final int UNKNOWN = 0;

    public static final int IMAGE = 1;
    public static final int AD_SPACE = 2;


    public CartoonImageAdapter(@Nullable List<ChapterImage> data) {
        super(data);
        addItemType(UNKNOWN, R.layout.item_recyler_unkonwn);
        addItemType(IMAGE, R.layout.item_cartoon_image);
        addItemType(AD_SPACE, R.layout.item_recyler_space_ad);
    }

    @Override
    public void convert(BaseViewHolder helper, ChapterImage item) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case IMAGE:
                bindImage(helper, item);
                break;
            case AD_SPACE:
                bindSpaceAd(helper, item);
                break;
        }
    }

    public final void bindImage(BaseViewHolder helper, ChapterImage item) {
        if (item == null) {
            return;
        }
        helper.itemView.setTag(item);
        ImageView image = helper.getView(R.id.item_chapter_image);
        // The height is set only when both sizes are present; otherwise the layout's own height
        // stays. It scales the screen width by height over width, multiplying first to keep
        // integer precision. For example, 1080 px with height "1600" and width "800" gives 1080 *
        // 1600 / 800 = 2160.
        if (!TextUtils.isEmpty(item.getHeight()) && !TextUtils.isEmpty(item.getWidth())) {
            image.getLayoutParams().height = ScreenUtils.getInstance().getScreenWidth() * AppConfig.getInstance().parseInt(item.getHeight()) / AppConfig.getInstance().parseInt(item.getWidth());
        }
        ImageLoader.getInstance().loadFullImage(image, item.getImg_path());
    }

    public final void bindSpaceAd(BaseViewHolder helper, ChapterImage item) {
        // Ad settings here belong to each item, unlike the express rows in the index and class
        // adapters. A row without settings is left unloaded.
        if (item == null || item.getAd_config() == null) {
            return;
        }
        PostConfig ad_config = item.getAd_config();
        ExpressAdView expressAdView = helper.getView(R.id.item_recycler_space_ad);
        expressAdView.setAdSource(ad_config.getAd_source());
        expressAdView.setAdType(ad_config.getAd_type());
        expressAdView.setAdCode(ad_config.getAd_code());
        // The ad spans the full screen width in dp, with no side margin.
        expressAdView.setAdWidth(ScreenUtils.getInstance().getScreenWidthDp());
        expressAdView.loadAd();
    }
}
