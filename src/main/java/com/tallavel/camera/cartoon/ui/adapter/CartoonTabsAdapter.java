/*
 * Binds category tabs, each showing a title and an icon loaded from the tab's icon address through
 * ImageLoader.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.ClassTab;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonTabsAdapter extends BaseQuickAdapter<ClassTab, BaseViewHolder> {

    public CartoonTabsAdapter(@Nullable List<ClassTab> data) {
        super(R.layout.item_cartoon_tabs, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ClassTab item) {
        // The ClassTab is kept as the row tag so it can be read back from the item view.
        helper.itemView.setTag(item);
        ImageView icon = helper.getView(R.id.item_icon);
        helper.setText(R.id.item_title, item.getTitle());
        // The 5 dp rounded outline applies on API 21 and up only, since outline providers do not
        // exist before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(5)));
        }
        ImageLoader.getInstance().loadImage(icon, item.getIcon());
    }
}
