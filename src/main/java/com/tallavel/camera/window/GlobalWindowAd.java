package com.tallavel.camera.window;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.crane.salvage.emergency.R;

import app.helper.JumpHelper;

/**
 * Full-screen layer over a screen's decor view holding a small floating ad; touches elsewhere pass
 * through to the screen.
 */
public class GlobalWindowAd extends FrameLayout {

    public GlobalWindowAd(Context context) {
        super(context);
    }

    /**
     * Shows the floating ad (bottom end corner); a tap follows the config's jump_url.
     */
    public void setAdInfo(final GlobalConfig config) {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText(R.string.ads_label);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundResource(R.drawable.ads_window_float);
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.openUrl(config.getJump_url());
            }
        });
        int size = getResources().getDimensionPixelSize(R.dimen.ads_window_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.ads_window_margin);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin * 4);
        addView(ad, params);
    }
}
