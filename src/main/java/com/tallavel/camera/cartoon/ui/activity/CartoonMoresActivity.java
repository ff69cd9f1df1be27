/*
 * Lists the books of one home section, asked for as page 1 of pageSize books by the section's
 * type. initData and the status view's retry both go through onRefresh, which skips the call while
 * a load runs. The books fill the adapter in showCartoons. A tap opens the book's jump_url when it
 * has one, and otherwise CartoonDetailsActivity with the extras that screen reads. An error code
 * of -2 shows the empty state instead of the error.
 */
package com.tallavel.camera.cartoon.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.base.BaseActivity;
import com.tallavel.camera.cartoon.entity.CartoonData;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.adapter.CartoonTitlesAdapter;

import app.cartoon.presenter.CartoonListPresenter;
import app.cartoon.view.CartoonHomeView;
import app.helper.JumpHelper;

import java.util.List;

/**
 * A home section's books (extras "data_type", the section's type, and "title").
 */
public class CartoonMoresActivity extends BaseActivity<CartoonListPresenter> implements CartoonHomeView {

    /**
     * The screen shows one batch this large.
     */
    public int pageSize = 30;

    /**
     * Read from the "data_type" extra; it is the only section argument sent with each load.
     */
    public String dataType;
    public CartoonTitlesAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        dataType = getIntent().getStringExtra("data_type");
        presenter = new CartoonListPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_mores);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.mores_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.mores_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.mores_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CartoonTitlesAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows carry their CartoonItem as the view tag; other taps are ignored.
                if (!(view.getTag() instanceof CartoonItem)) {
                    return;
                }
                CartoonItem item = (CartoonItem) view.getTag();
                // A non-empty jump_url takes the tap instead of the details screen.
                if (!TextUtils.isEmpty(item.getJump_url())) {
                    JumpHelper.openUrl(item.getJump_url());
                    return;
                }
                Intent intent = new Intent(CartoonMoresActivity.this, CartoonDetailsActivity.class);
                // "id" and "cover" are the extras CartoonDetailsActivity reads.
                intent.putExtra("id", item.getId());
                intent.putExtra("cover", item.getCover());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (presenter != null && !presenter.isLoading()) {
            presenter.loadCartoons("0", dataType, "0", 1, pageSize);
        }
    }

    @Override
    public void showLoading() {
        statusView.showLoading();
    }

    @Override
    public void showErrorView(int errorCode, String msg) {
        // -2 marks an empty result and gets the empty state without a retry; any other code gets
        // the error state with a retry.
        if (errorCode == -2) {
            statusView.showEmpty(msg);
        } else {
            statusView.showError(msg);
        }
    }

    /**
     * This screen shows only the book list, so the section-data and count callbacks do nothing.
     */
    @Override
    public void showCartoonData(CartoonData data) {
    }

    @Override
    public void showAllCount(String text) {
    }

    @Override
    public void showCartoons(List<CartoonItem> dataList) {
        // The status view goes away before the rows are shown.
        statusView.hide();
        adapter.setNewData(dataList);
    }
}
