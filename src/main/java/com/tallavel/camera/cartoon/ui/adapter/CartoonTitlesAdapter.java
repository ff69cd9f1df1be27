/*
 * Binds each CartoonItem into a title-list row, filling in the bold title, the intro and the tags.
 * The row gets a status icon chosen by the current VIP state and a cover of fixed height loaded
 * from the item's cover address. The item is stored on the row view as its tag, so a click handler
 * can read it back from the view.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.user.manager.VipManager;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;

import java.util.List;

/**
 * 动漫标题列表适配器
 */

public class CartoonTitlesAdapter extends BaseQuickAdapter<CartoonItem, BaseViewHolder> {
    /**
     * The height is computed once, when the adapter is built: 80dp scaled by 105/78, multiplied
     * before dividing so little is lost to integer truncation, e.g. 240 px × 105 = 25200, / 78 =
     * 323 px.
     */
    public final int coverHeight = ScreenUtils.getInstance().dp2px(80) * 105 / 78;

    public CartoonTitlesAdapter(@Nullable List<CartoonItem> data) {
        super(R.layout.item_cartoon_titles, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CartoonItem item) {
        // A null item returns at once, so a recycled row keeps whatever the previous binding put
        // into it.
        if (item == null) {
            return;
        }
        helper.itemView.setTag(item);

        TextView item_title = helper.getView(R.id.item_title);
        item_title.setText(item.getTitle());
        item_title.getPaint().setFakeBoldText(true);

        ImageView item_book_status = helper.getView(R.id.item_book_status);
        boolean isVip = VipManager.getInstance().isVip(); //用户是否Vip
        item_book_status.setImageResource((isVip) ? R.drawable.ic_ntvaul_status_rtva_vip : R.drawable.ic_oqc_status_jpnze_noimal);

        helper.setText(R.id.item_desp, item.getIntro())
                .setText(R.id.item_dec, item.getTags());

        ImageView item_cover = helper.getView(R.id.item_cover);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // View.setOutlineProvider exists only from API 21, so older devices get no rounded
            // outline; the radius is 3dp.
            item_cover.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dp2px(3)));
        }

        item_cover.getLayoutParams().height = coverHeight;
        // The VIP-dependent drawable is set here and also on the status icon, and it is set before
        // loadImage is called with the same view.
        item_cover.setImageResource((VipManager.getInstance().isVip()) ? R.drawable.ic_ntvaul_status_rtva_vip : R.drawable.ic_oqc_status_jpnze_noimal);

        ImageLoader.getInstance().loadImage(item_cover, item.getCover());
    }
}
