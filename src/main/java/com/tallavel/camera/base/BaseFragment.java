/*
 * Wraps each subclass layout in a shared frame with a status view, and runs initViews then
 * initData once the view exists. From onViewCreated to onDestroy the fragment is registered with
 * EventCenter and receives commands through update, which turns them into calls on the UI thread.
 * It also turns visibility hints into onVisible or onInvisible calls. It keeps one reusable
 * loading dialog tied to the host activity.
 */
package com.tallavel.camera.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.views.StatusDataView;

import app.core.module.dialog.LoadingDialog;
import app.core.module.event.EventCenter;
import app.core.module.observer.EventObservable;
import app.base.BasePresenter2;

import java.util.Observable;
import java.util.Observer;

/**
 * Fragment 基类
 */

public abstract class BaseFragment<X extends BasePresenter2> extends Fragment implements Observer {


    /**
     * Set by the subclass. onDestroy destroys it and sets it to null.
     */
    public X presenter;
    public StatusDataView statusView;

    public View contentView;

    /**
     * 加载数据提示框
     */
    public LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout is inflated with the host activity's inflater, so the fragment must
        // be attached here. If that inflate yields null, only the bare frame is returned.
        View baseLayout = inflater.inflate(R.layout.base_fragment, null);
        contentView = getActivity().getLayoutInflater().inflate(getLayoutResId(), null);

        if (contentView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(params);
            FrameLayout baseContent = baseLayout.findViewById(R.id.base_content);
            baseContent.addView(contentView);
        }
        return baseLayout;
    }

    public abstract int getLayoutResId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        EventCenter.getInstance().unregister(this);
        if (statusView != null) {
            statusView.hide();
            statusView = null;
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventCenter.getInstance().register(this);
        // The lookup works because getView already returns the root built in onCreateView. The
        // status view starts hidden, and its refresh callback forwards to onRefresh, which does
        // nothing unless overridden.
        statusView = (StatusDataView) findViewById2(R.id.base_loading);
        statusView.hide();
        statusView.setOnRefreshListener(new StatusDataView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseFragment.this.onRefresh();
            }
        });
        initViews();
        initData();
    }

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    public void onRefresh() {

    }


    /**
     * Both lookups go through findViewSafely, so they return null when no view exists yet or any
     * more.
     */
    public View findViewById(@IdRes int id) {
        return findViewById2(id);
    }

    public View findViewById2(@IdRes int id) {
        return findViewSafely(id);
    }

    /**
     * Returns null before the view exists or after it is destroyed. The type is unchecked, so a
     * wrong type fails only at the caller's assignment.
     */
    public <T extends View> T findViewSafely(int id) {
        View rootView = getView();
        if (rootView == null) {
            return null;
        }

        return rootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getUserVisibleHint returns the value just set, so each call fires exactly one of
        // onVisible or onInvisible, even when the hint did not change.
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void onVisible(){

    }

    public void onInvisible(){

    }

    public void showLoadingDialog(String loadingMsg) {
        // Nothing is shown without a live host activity. Otherwise one dialog is made and then
        // reused, taking the newest message.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(loadingMsg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // A shown dialog is dismissed even while the activity finishes or after the fragment is
        // detached, so its window does not leak. The next show builds a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }


    @Override
    public void update(Observable o, Object arg) {
        // Only EventObservable notices with a String argument are handled: "b" runs onDataChanged
        // and "d" runs onRetryRequested, each posted to the UI thread. Other strings are ignored.
        if (o instanceof EventObservable) {
            if (arg != null && arg instanceof String) {
                String command = (String) arg;
                if ("b".equals(command)) {
                    postToUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDataChanged();
                        }
                    });
                } else if ("d".equals(command)) {
                    postToUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onRetryRequested();
                        }
                    });
                }
            }
        }
    }


    public void onDataChanged() {

    }

    public void onRetryRequested() {

    }

    /**
     * Activity是否不可用
     */
    public boolean isActivityUnavailable() {
        // True when the fragment is detached or the host is finishing, the same test
        // showLoadingDialog makes.
        return getActivity() == null || getActivity().isFinishing();
    }

    public void postToUiThread(Runnable runnable) {
        // Needs an attached activity. runOnUiThread runs the task at once when already on the UI
        // thread and otherwise queues it.
        getActivity().runOnUiThread(runnable);
    }

    public int fragmentIndex;
}
