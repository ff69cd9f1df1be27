/*
 * A titled horizontal row of cartoons with an optional More button. The constructor inflates the
 * layout and sets the More button's label from the text config. setBooks fills everything from one
 * CartoonIndex: the title, a new horizontal list and adapter, item clicks and the More button. A
 * null index leaves the view unchanged.
 */
package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonIndex;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.activity.CartoonMoresActivity;
import com.tallavel.camera.cartoon.ui.adapter.CartoonsHorizontalAdapter;
import com.tallavel.camera.model.AppLinerLayoutManager;

import app.helper.JumpHelper;
import lib.common.base.util.AppConfig;

public class CartoonsHorizontal extends LinearLayout {
    public CartoonsHorizontal(Context context) {
        this(context, null);
    }

    public CartoonsHorizontal(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartoonsHorizontal(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_cartoon_column_hor, this);
        ((TextView) findViewById(R.id.item_btn_more)).setText(AppConfig.getInstance().getTextConfig().getLocker_more2());
    }

    /**
     * Kept in a field so the More click listener reads the value from the latest setBooks call.
     */
    public String type;

    public void setBooks(CartoonIndex item) {
        if (item == null) return;
        this.type = item.getType();
        TextView textName = findViewById(R.id.item_name);
        // An empty title falls back to the configured hot-list title; otherwise the title goes
        // through formatText.
        textName.setText(TextUtils.isEmpty(item.getTitle()) ? AppConfig.getInstance().getTextConfig().getHot_title() : AppConfig.getInstance().formatText(item.getTitle()));
        RecyclerView recyclerView = findViewById(R.id.item_recycler_view);
        // Each call creates a new layout manager and adapter, replacing the previous list rather
        // than updating it.
        recyclerView.setLayoutManager(new AppLinerLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CartoonsHorizontalAdapter adapter = new CartoonsHorizontalAdapter(item.getList());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A jump URL takes priority; without one, the details screen opens with the item's
                // id and cover as extras.
                if (view.getTag() != null && view.getTag() instanceof CartoonItem) {// 点击相关漫画项
                    CartoonItem cartoonItem = (CartoonItem) view.getTag();
                    if (!TextUtils.isEmpty(cartoonItem.getJump_url())) {
                        JumpHelper.openUrl(cartoonItem.getJump_url());
                    } else {
                        Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", cartoonItem.getId());
                        intent.putExtra("cover", cartoonItem.getCover());
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);

        findViewById(R.id.item_btn_more).setOnClickListener(new OnClickListener() { //更多按钮点击事件
            @Override
            public void onClick(View v) {
                // The title is read from the TextView at click time, so the More screen receives
                // the displayed text, including any fallback or formatting.
                JumpHelper.startActivity(CartoonMoresActivity.class.getCanonicalName(),
                        "data_type", type,
                        "title", ((TextView) findViewById(R.id.item_name)).getText().toString());
            }
        });

        // The More button is shown only when is_more is "1".
        findViewById(R.id.item_btn_more).setVisibility("1".equals(item.getIs_more()) ? VISIBLE : GONE);
    }
}
