/*
 * A GridLayoutManager that adds nothing: its constructor passes the span count, orientation and
 * reverse flag straight to the parent.
 */
package com.tallavel.camera.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The app's grid layout manager.
 */
public class AppGridLayoutManager extends GridLayoutManager {

    public AppGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
