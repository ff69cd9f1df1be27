/*
 * Binds a chapter list in which one chapter, matched by id against selectedId, is highlighted. The
 * highlight shows in both its name color and its root view's selected state. Other names are
 * colored by read state, and a status view shows for chapters not marked free. selectedId is kept
 * non-null, with empty meaning none, so the equals checks in convert never see null.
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
import com.tallavel.camera.cartoon.entity.Chapter;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonChaptersAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

    public String selectedId;

    public CartoonChaptersAdapter(@Nullable List<Chapter> data, String selected) {
        super(R.layout.item_cartoon_chapters, data);
        selectedId = TextUtils.isEmpty(selected) ? "" : selected;
    }

    @Override
    public void convert(BaseViewHolder helper, Chapter item) {
        if (item == null) {
            return;
        }
        // The chapter is stored as the row's tag so it can be read back from the item view.
        helper.itemView.setTag(item);
        final TextView name = helper.getView(R.id.item_name);
        // Selection wins over read state: a chapter that is read and also selected still takes the
        // highlight color.
        name.setTextColor(selectedId.equals(item.getId()) ? Color.parseColor("#FF7800") : Color.parseColor("1".equals(item.getIs_read()) ? "#CCCCCC" : "#333333"));
        // The status view is hidden only when free equals "1"; any other value, null included,
        // shows it.
        helper.getView(R.id.item_status).setVisibility("1".equals(item.getFree()) ? View.GONE : View.VISIBLE);
        name.setText(item.getChapter_name());
        helper.getView(R.id.item_root_item).setSelected(selectedId.equals(item.getId()));
        ImageView cover = helper.getView(R.id.item_cover);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cover.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(3)));
        }
        ImageLoader.getInstance().loadImage(cover, item.getChaptercover());
    }

    /**
     * An empty id is replaced by "0" and stored, so after this call the field is no longer empty.
     */
    public String getSelectedId() {
        if (TextUtils.isEmpty(selectedId)) {
            selectedId = "0";
        }
        return selectedId;
    }

    /**
     * Only assigns the id. Rows already bound keep their old look until the adapter rebinds them.
     */
    public void setSelectedId(String id) {
        this.selectedId = TextUtils.isEmpty(id) ? "" : id;
    }
}
