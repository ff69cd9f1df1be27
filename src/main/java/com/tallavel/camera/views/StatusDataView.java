package com.tallavel.camera.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crane.salvage.emergency.R;

/**
 * Stands in for a page's content while it loads, is empty or failed. The error state has a retry
 * button that calls the OnRefreshListener.
 */
public class StatusDataView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener onRefreshListener;

    public ProgressBar progressView;
    public TextView messageView;
    public TextView retryView;

    public StatusDataView(Context context) {
        this(context, null);
    }

    public StatusDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Builds the state views once and sets the loading look. The view's own visibility (from its
     * layout or caller) is left alone.
     */
    public void initView() {
        if (progressView == null) {
            inflate(getContext(), R.layout.view_status_data, this);
            progressView = findViewById(R.id.status_progress);
            messageView = findViewById(R.id.status_message);
            retryView = findViewById(R.id.status_retry);
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
            });
        }
        setState(true, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        setState(true, null, false);
    }

    public void showEmpty(String msg) {
        setVisibility(VISIBLE);
        setState(false, msg, false);
    }

    public void showError(String msg) {
        setVisibility(VISIBLE);
        setState(false, msg, true);
    }

    /**
     * Hides every state; the view itself stays where it is.
     */
    public void reset() {
        setState(false, null, false);
    }

    public void hide() {
        reset();
        setVisibility(GONE);
    }

    public void stopLoading() {
        progressView.setVisibility(GONE);
    }

    /**
     * A null message hides the message line.
     */
    public void setState(boolean loading, String msg, boolean retry) {
        progressView.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(msg != null ? VISIBLE : GONE);
        messageView.setText(msg);
        retryView.setVisibility(retry ? VISIBLE : GONE);
    }
}
