/*
 * Binds followed cartoons as book cards. Each card's group view height is fixed to a value
 * computed once from the screen width. The card shows a status icon chosen by VIP state, the
 * title, and a cover loaded through ImageLoader.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.user.manager.VipManager;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonFollowAdapter extends BaseQuickAdapter<CartoonItem, BaseViewHolder> {

    public final int coverHeight;

    public CartoonFollowAdapter(@Nullable List<CartoonItem> data) {
        super(R.layout.item_cartoon_item_follow, data);
        // Three cards share the width left after 76 dp, at a 100:140 width-to-height ratio, in
        // integer math. Example: 1080 px with dpToPx(76) = 228 gives 852 / 3 = 284, then 284 * 140
        // / 100 = 397.
        coverHeight = (ScreenUtils.getInstance().getScreenWidth() - ScreenUtils.getInstance().dpToPx(76)) / 3 * 140 / 100;
    }

    @Override
    public void convert(BaseViewHolder helper, CartoonItem item) {
        if (item == null) {
            return;
        }
        helper.itemView.setTag(item);
        ImageView vip = helper.getView(R.id.item_book_status);
        // VipManager is asked on each bind, so a row reflects a change in VIP state only once it
        // is rebound.
        vip.setImageResource(VipManager.getInstance().isVip() ? R.drawable.ic_ntvaul_status_rtva_vip : R.drawable.ic_oqc_status_jpnze_noimal);
        View group = helper.getView(R.id.item_book_group);
        group.getLayoutParams().height = coverHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            group.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(3)));
        }
        helper.setText(R.id.item_book_title, item.getTitle());
        ImageView cover = helper.getView(R.id.item_book_cover);
        // The cover shows the same status drawable until loadImage is called with the item's cover
        // address.
        cover.setImageResource(VipManager.getInstance().isVip() ? R.drawable.ic_ntvaul_status_rtva_vip : R.drawable.ic_oqc_status_jpnze_noimal);
        ImageLoader.getInstance().loadImage(cover, item.getCover());
    }
}
