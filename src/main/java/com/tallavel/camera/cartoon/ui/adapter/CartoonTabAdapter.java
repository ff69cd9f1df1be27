/*
 * Binds a strip of text tabs where every label uses selectedColor. Only the tab whose adapter
 * position equals selectedPosition gets bold text and a colored indicator.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Must be a string Color.parseColor accepts, or convert throws IllegalArgumentException. It
     * colors every tab's text.
     */
    public String selectedColor = "#AE4065";
    public int selectedPosition = 0;

    public CartoonTabAdapter(@Nullable List<String> data) {
        super(R.layout.item_cartoon_tab_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.itemView.setTag(item);
        TextView text = helper.getView(R.id.item_text);
        View indicator = helper.getView(R.id.item_indicator);
        text.setTextColor(Color.parseColor(selectedColor));
        text.setText(item);
        text.getPaint().setFakeBoldText(selectedPosition == helper.getAdapterPosition());
        // Unselected indicators get a fully transparent color, so they keep their space but show
        // nothing.
        indicator.setBackgroundColor(Color.parseColor(selectedPosition == helper.getAdapterPosition() ? selectedColor : "#00000000"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            indicator.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(2)));
        }
    }

    /**
     * Only stores the index. Rows must be rebound, for example with notifyDataSetChanged, to move
     * the bold text and indicator.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }
}
