/*
 * Shows a three-column grid of cartoons loaded by a CartoonListPresenter2, with pull-to-refresh
 * and a status view as the list's empty view. Each request from loadCartoonList comes back through
 * showLoading, showCartoonList or showErrorView, which switch the status view, stop the spinner
 * and fill or clear the adapter. Swipe, status-view retry, onRetryRequested, onVisible on an empty
 * list and onViewCreated at index 0 all go through onRefresh, which skips the request while the
 * presenter is absent or already loading. After each result or error, refreshRecommend loads the
 * recommend section.
 */
package com.tallavel.camera.cartoon.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.base.BaseFragment;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.adapter.CartoonFollowAdapter;
import com.tallavel.camera.cartoon.ui.view.RecommendCartoons;
import com.tallavel.camera.model.AppGridLayoutManager;
import com.tallavel.camera.views.DataStatusMini;
import com.tallavel.camera.views.StatusDataView;

import app.cartoon.presenter.CartoonListPresenter2;
import app.cartoon.view.CartoonListView;
import app.core.module.event.EventCenter;
import app.helper.JumpHelper;
import lib.common.base.util.ScreenUtils;

import java.util.List;

/**
 * 我的喜欢界面
 */

public class CartoonFollowFragment extends BaseFragment<CartoonListPresenter2> implements CartoonListView {

    public SwipeRefreshLayout swipeRefreshLayout;

    public CartoonFollowAdapter followAdapter;

    public DataStatusMini listStatusView;

    /**
     * Cached by refreshRecommend and cleared by initViews, so it points at the current view's
     * recommend section.
     */
    public RecommendCartoons recommendCartoons;

    public CartoonFollowFragment() {
    }

    /**
     * index is stored as fragmentIndex, which onViewCreated checks: 0 loads at once, and any other
     * value waits for onVisible.
     */
    @SuppressLint("ValidFragment")
    public CartoonFollowFragment(int index, String category) {
        this.fragmentIndex = index;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_index_collect;
    }

    @Override
    public void initViews() {
        findViewById(R.id.view_status).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());
        // A recreated view has a recommend view of its own, looked up again by refreshRecommend.
        recommendCartoons = null;
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper_layout);
        swipeRefreshLayout.setColorSchemeResources(com.bytedance.sdk.openadsdk.R.color.colorAccent);
        // The spinner scales in and moves from offset 0 to 150 pixels from the top.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 150);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CartoonFollowFragment.this.onRefresh();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new AppGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // Starts with no data; showCartoonList and showErrorView replace it later.
        followAdapter = new CartoonFollowAdapter(null);
        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the clicked view's tag, not from the position, so a view
                // without a CartoonItem tag does nothing.
                if (view.getTag() != null && view.getTag() instanceof CartoonItem) {
                    CartoonItem item = (CartoonItem) view.getTag();
                    // A non-empty jump_url is opened through JumpHelper; otherwise the details
                    // activity starts with the item's id and cover as extras.
                    if (!TextUtils.isEmpty(item.getJump_url())) {
                        JumpHelper.openUrl(item.getJump_url());
                    } else {
                        Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("cover", item.getCover());
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        // As the adapter's empty view this is visible only while the list holds no rows, and its
        // retry also goes through onRefresh.
        listStatusView = new DataStatusMini(getContext());
        listStatusView.setOnRefreshListener(new StatusDataView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CartoonFollowFragment.this.onRefresh();
            }
        });
        // The height is 195 dp converted to pixels.
        listStatusView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dpToPx(195.0F)));
        followAdapter.setEmptyView(listStatusView);
        recyclerView.setAdapter(followAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // No request is made before onViewCreated creates the presenter or while one is in flight,
        // so repeated swipes or retries do not stack loads.
        if (presenter != null && !presenter.isLoading()) {
            presenter.loadCartoonList();
        }
    }

    @Override
    public void onRetryRequested() {
        super.onRetryRequested();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only stops a spinner left running when no load is active; it never starts a load.
        if (presenter != null && !presenter.isLoading()) {
            if (null != swipeRefreshLayout && swipeRefreshLayout.isShown()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers with EventCenter each time a view is created.
        EventCenter.getInstance().register(this);

        // The presenter exists only from here on. Any earlier onRefresh call is ignored by its
        // null check.
        presenter = new CartoonListPresenter2();
        presenter.attachView(this);
        if (fragmentIndex == 0) {
            onRefresh();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Example: a fragment at index 1 first shown with 0 rows starts a load here; with 12 rows
        // and no load running it only clears the spinner.
        if (null != presenter && !presenter.isLoading()) {
            if (null != swipeRefreshLayout && swipeRefreshLayout.isShown()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (null != followAdapter && followAdapter.getData().size() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void showLoading() {
        // The loading view appears only on an empty list, so refreshing a filled list keeps its
        // rows and shows just the swipe spinner.
        if (null != listStatusView && null != followAdapter && followAdapter.getData().size() == 0) {
            listStatusView.showLoadingView();
        }
    }

    @Override
    public void showErrorView(final int errorCode, final String errorMsg) {
        if (null != listStatusView) {
            // Code -2 shows the empty view with the message and clears the adapter so old rows
            // vanish; any other code shows the error view and leaves current rows in place.
            if (errorCode == -2) {
                listStatusView.showEmptyView(errorMsg);
                if (null != followAdapter) {
                    followAdapter.setNewData(null);
                }
            } else {
                listStatusView.showErrorView(errorMsg);
            }
        }
        // The spinner stops on both paths, and the recommend section still loads after an error.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
        refreshRecommend();
    }

    @Override
    public void showCartoonList(List<CartoonItem> cartoonItems) {
        if (null != listStatusView) {
            listStatusView.reset();
        }
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (null != followAdapter) {
            // Replaces the whole list; an empty list leaves the adapter showing its empty view.
            followAdapter.setNewData(cartoonItems);
        }
        refreshRecommend();
    }

    /**
     * The recommend view is looked up once per created view and cached. isLoaded stops it from
     * loading "1" more than once.
     */
    public final void refreshRecommend() {
        if (recommendCartoons == null) {
            recommendCartoons = (RecommendCartoons) findViewById(R.id.recommend);
        }
        if (!recommendCartoons.isLoaded()) {
            recommendCartoons.loadData("1");
        }
    }
}
