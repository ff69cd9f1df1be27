/*
 * Shows the home book list in a vertical list below a view sized to the status bar, loaded by a
 * CartoonListPresenter through the CartoonHomeView callbacks. Swipe, status-view retry,
 * onViewCreated at index 0 and onVisible on an empty list all call onRefresh, which asks for
 * loadCartoonData only when a presenter exists and no load is running. showCartoonData replaces
 * the rows with the book list, and showErrorView picks the empty or error state and stops the
 * spinner. Creating the view also turns on a light status bar, and the adapter is reset on pause
 * or invisibility and released on resume or visibility.
 */
package com.tallavel.camera.cartoon.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.base.BaseFragment;
import com.tallavel.camera.cartoon.entity.CartoonData;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.adapter.CartoonAdapter;
import com.tallavel.camera.model.AppLinerLayoutManager;
import com.tallavel.camera.views.StatusDataView;

import app.cartoon.view.CartoonHomeView;
import app.cartoon.presenter.CartoonListPresenter;
import lib.common.base.util.ScreenUtils;
import app.camera.core.util.StatusBarUtils;

import java.util.List;

public class NewCartoonFragment extends BaseFragment<CartoonListPresenter> implements CartoonHomeView {

    public CartoonAdapter cartoonAdapter;

    /**
     * Serves as the adapter's empty view, so its loading, empty and error states appear only while
     * no book rows exist.
     */
    public StatusDataView statusDataView;

    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cartoon;
    }

    @Override
    public void initViews() {
        // Sets the status_bar view's height to the system status bar height in pixels.
        findViewById(R.id.status_bar).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper_layout);
        swipeRefreshLayout.setColorSchemeResources(com.bytedance.sdk.openadsdk.R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(true, 0, 150);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewCartoonFragment.this.onRefresh();
            }
        });

        statusDataView = new StatusDataView(getContext());
        statusDataView.setOnRefreshListener(new StatusDataView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewCartoonFragment.this.onRefresh();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new AppLinerLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        cartoonAdapter = new CartoonAdapter(null);
        // With no header, the list holds only book rows, and the status view is shown when it is
        // empty.
        cartoonAdapter.setEmptyView(statusDataView);
        recyclerView.setAdapter(cartoonAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Reset here and in onPause pairs with the release calls in onResume and onVisible.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        if (cartoonAdapter != null) {
            cartoonAdapter.reset();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Nothing is requested before onViewCreated sets the presenter, or while a load is
        // running.
        if (presenter != null && !presenter.isLoading()) {
            presenter.loadCartoonData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cartoonAdapter != null) {
            cartoonAdapter.reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && !presenter.isLoading()) {
            if (null != swipeRefreshLayout && swipeRefreshLayout.isShown()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Release runs on every resume, whether or not a load is active.
        if (cartoonAdapter != null) {
            cartoonAdapter.release();
        }
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        // A Throwable from redrawing the rows is printed and swallowed instead of reaching the
        // caller.
        try {
            if (cartoonAdapter != null) {
                cartoonAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists only from here on, so earlier onRefresh calls are ignored by the
        // null check.
        presenter = new CartoonListPresenter();
        presenter.attachView(this);
        // Switches the host activity's status bar to light mode each time the view is created.
        StatusBarUtils.getInstance().setStatusBarLightMode(true, getActivity());
        // Only index 0 loads at once; other indexes load in onVisible when their list is empty.
        if (fragmentIndex == 0) {
            onRefresh();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (null != presenter && !presenter.isLoading()) {
            if (null != swipeRefreshLayout && swipeRefreshLayout.isShown()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (null != cartoonAdapter && cartoonAdapter.getData().size() == 0) {
                onRefresh();
            }
        }
        if (cartoonAdapter != null) {
            cartoonAdapter.release();
        }
    }

    @Override
    public void showLoading() {
        // The loading state appears only while the list is empty, so a reload of a filled list
        // keeps its rows.
        if (null != statusDataView && null != cartoonAdapter && cartoonAdapter.getData().size() == 0) {
            statusDataView.showLoading();
        }
    }

    @Override
    public void showErrorView(int errorCode, String errorMsg) {
        if (null != statusDataView) {
            // Code -2 shows the empty state with the message and any other code the error state;
            // existing rows stay either way.
            if (errorCode == -2) {
                statusDataView.showEmpty(errorMsg);
            } else {
                statusDataView.showError(errorMsg);
            }
        }
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The count and plain-list callbacks have no effect in this fragment.
     */
    @Override
    public void showAllCount(String all_count) {
    }

    @Override
    public void showCartoons(List<CartoonItem> cartoons) {
    }

    @Override
    public void showCartoonData(CartoonData cartoonData) {
        if (null != statusDataView) {
            statusDataView.reset();
        }
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (null != cartoonAdapter) {
            // cartoonData must be non-null here because getBook_list is called on it; its book
            // list replaces every row.
            cartoonAdapter.setNewData(cartoonData.getBook_list());
        }
    }
}
