/*
 * Wraps each subclass layout in a shared frame that also holds a status view, then runs initViews
 * and initData once that frame is installed. The parent's onCreate work runs first. After it, the
 * status bar is made transparent and content is laid out under it. On destroy the presenter is
 * destroyed and the status view hidden, and both references are cleared.
 */
package com.tallavel.camera.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.crane.salvage.emergency.R;
import com.umeng.analytics.MobclickAgent;
import com.tallavel.camera.views.StatusDataView;

import lib.common.base.util.CategoryManager;
import app.base.BasePresenter2;

public abstract class BaseActivity<P extends BasePresenter2> extends BaseTopActivity {


    /**
     * Set by the subclass. onDestroy destroys it and sets it to null before the parent's teardown
     * runs.
     */
    public P presenter;

    public StatusDataView statusView;

    public View contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CategoryManager.getInstance().setActive(true);

        //使状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Done for every subclass on API 21 and up, whereas the parent does it only when
            // fullScreen is set.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
        if (statusView != null) {
            statusView.hide();
            statusView = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    /**
     * 设置activity背景
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Window alpha ranges from 0.0, fully transparent, to 1.0, opaque; for example 0.5 shows
        // the window at half opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Subclasses must call this layout-id version for initViews and initData to run. They run
        // last, after the status view is found.
        View baseLayout = getLayoutInflater().inflate(R.layout.activity_base, null);
        contentView = View.inflate(this, layoutResID, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        FrameLayout container = baseLayout.findViewById(android.support.design.R.id.container);
        container.addView(contentView);
        getWindow().setContentView(baseLayout);

        // Looked up only after the window's content is set, since the lookup searches the
        // installed tree. A refresh from it calls onRefresh, which does nothing unless overridden.
        statusView = findViewById(R.id.base_status_view);
        statusView.setOnRefreshListener(new StatusDataView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseActivity.this.onRefresh();
            }
        });

        initViews();
        initData();
    }

    public void onRefresh() {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
