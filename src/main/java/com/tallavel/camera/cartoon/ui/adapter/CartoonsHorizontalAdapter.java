/*
 * Binds each CartoonItem into a row of a horizontal list: a fixed-height cover with rounded
 * outline, the title, and a category name resolved through CategoryManager from the item's
 * category value. The item is kept as the row view's tag for click handlers.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.util.CategoryManager;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;

import java.util.List;

/**
 * 横向列表的适配器
 */

public class CartoonsHorizontalAdapter extends BaseQuickAdapter<CartoonItem, BaseViewHolder> {
    /**
     * 112dp scaled by 150/112, computed once per adapter; e.g. at 3x density 336 px × 150 = 50400,
     * / 112 = 450 px.
     */
    public final int coverHeight = ScreenUtils.getInstance().dp2px(112) * 150 / 112;

    public CartoonsHorizontalAdapter(@Nullable List<CartoonItem> data) {
        super(R.layout.item_cartoon_item_hor, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        // Click handlers identify the row's item through this tag rather than through the
        // position.
        helper.itemView.setTag(item);

        ImageView item_cover = helper.getView(R.id.item_cover);
        item_cover.getLayoutParams().height = coverHeight;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Rounded outline only from API 21, where setOutlineProvider is available.
            item_cover.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dp2px(3)));
        }

        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_category, CategoryManager.getInstance().getCategoryName(item.getCategory()));

        ImageLoader.getInstance().loadImage(item_cover, item.getCover());
    }
}
