package com.tallavel.camera.views;

import android.content.Context;

/**
 * The status view of the follow page, under its own method names.
 */
public class DataStatusMini extends StatusDataView {

    public DataStatusMini(Context context) {
        super(context);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showEmptyView(String msg) {
        showEmpty(msg);
    }

    public void showErrorView(String msg) {
        showError(msg);
    }
}
