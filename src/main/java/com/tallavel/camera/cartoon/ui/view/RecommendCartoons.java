/*
 * A vertical view that loads recommended books once and shows them in a three-column grid. It is
 * built hidden and makes its own RecommendPresenter, and loadData asks that presenter for books
 * only while loaded is false. showCartoonList sets loaded, fills the grid and shows the view, so a
 * failed load leaves it hidden. A tap opens the book's jump_url if it has one, and otherwise
 * CartoonDetailsActivity.
 */
package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.adapter.CartoonFollowAdapter;
import com.tallavel.camera.model.AppGridLayoutManager;

import app.cartoon.presenter.RecommendPresenter;
import app.cartoon.view.CartoonListView;
import app.helper.JumpHelper;

import java.util.List;

/**
 * Recommended books under the follow list. Hidden until its books arrive; loaded once.
 */
public class RecommendCartoons extends LinearLayout implements CartoonListView {

    public RecommendPresenter presenter;
    public CartoonFollowAdapter adapter;
    /**
     * Set only by a successful showCartoonList and never cleared, so any later loadData call does
     * nothing.
     */
    public boolean loaded;

    public RecommendCartoons(Context context) {
        this(context, null);
    }

    public RecommendCartoons(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Hidden until books arrive, so nothing shows while a load is pending or after one fails.
        setVisibility(GONE);
        inflate(context, R.layout.view_recommend_cartoons, this);
        RecyclerView recyclerView = findViewById(R.id.recommend_recycler_view);
        // Three columns, laid out vertically and not reversed.
        recyclerView.setLayoutManager(new AppGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CartoonFollowAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!(view.getTag() instanceof CartoonItem)) {
                    return;
                }
                CartoonItem item = (CartoonItem) view.getTag();
                if (!TextUtils.isEmpty(item.getJump_url())) {
                    JumpHelper.openUrl(item.getJump_url());
                    return;
                }
                Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                // A view's context need not be an Activity, and starting an activity from a
                // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", item.getId());
                intent.putExtra("cover", item.getCover());
                getContext().startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // The presenter is attached at construction, so loadData can be called as soon as the view
        // exists.
        presenter = new RecommendPresenter();
        presenter.attachView(this);
    }

    /**
     * Does nothing once the books are shown or while a load runs.
     */
    public void loadData(String type) {
        if (!loaded) {
            presenter.loadRecommend(type);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void showLoading() {
    }

    /**
     * A failed load stays hidden; the next loadData tries again.
     */
    @Override
    public void showErrorView(int errorCode, String msg) {
    }

    @Override
    public void showCartoonList(List<CartoonItem> books) {
        loaded = true;
        adapter.setNewData(books);
        setVisibility(VISIBLE);
    }
}
