/*
 * Binds each CartoonItem into a two-column vertical grid cell. The cell group's height is derived
 * from the screen width, and the category label is coloured by an optional caller-set colour. The
 * VIP-dependent drawable is placed on the cover before the cover image is loaded. The layout is
 * the same as in the three-column adapter; only the cell height differs.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.user.manager.VipManager;
import lib.common.base.util.CategoryManager;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;

import java.util.List;

/**
 * 竖向列表，分两列
 */

public class CartoonsVertical2Adapter extends BaseQuickAdapter<CartoonItem, BaseViewHolder> {
    /**
     * Half of the screen width minus 32dp, then scaled by 100/168; the division by 2 happens
     * first. E.g. a 1080 px screen at 3x: (1080 − 96) / 2 = 492, × 100 = 49200, / 168 = 292 px.
     */
    public final int groupHeight = (ScreenUtils.getInstance().getScreenWidth() - ScreenUtils.getInstance().dp2px(32)) / 2 * 100 / 168;
    /**
     * Hex colour string for the category label, parsed with Color.parseColor on every bind; a
     * string it cannot parse throws IllegalArgumentException there.
     */
    public String categoryColor;

    public CartoonsVertical2Adapter(@Nullable List<CartoonItem> data) {
        super(R.layout.item_cartoon_item_ver, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        helper.itemView.setTag(item);

        View item_group = helper.getView(R.id.item_book_group);
        item_group.getLayoutParams().height = groupHeight;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            item_group.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dp2px(5)));
        }

        TextView item_book_category = helper.getView(R.id.item_book_category);
        // A null or empty categoryColor falls back to grey #666666.
        item_book_category.setTextColor(Color.parseColor(TextUtils.isEmpty(categoryColor) ? "#666666" : categoryColor));
        item_book_category.setText(CategoryManager.getInstance().getCategoryName(item.getCategory()));

        helper.setText(R.id.item_book_title, item.getTitle());

        ImageView item_book_cover = helper.getView(R.id.item_book_cover);
        item_book_cover.setImageResource((VipManager.getInstance().isVip()) ? R.drawable.ic_ntvaul_status_rtva_vip : R.drawable.ic_oqc_status_jpnze_noimal);

        ImageLoader.getInstance().loadImage(item_book_cover, item.getCover());
    }

    /**
     * Only rows bound after this call use the new colour; the setter does not notify the adapter,
     * so visible rows change only when they are rebound.
     */
    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }
}
