// Stand-in helper shared by the ad SDK stand-ins (Kuaishou, Pangle, GDT, TopOn): the plain placeholder
// ad, one solid shape with the word AD and a skip word. Nothing is fetched.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAdView extends FrameLayout {

    /**
     * How long a splash or interstitial placeholder shows before it ends by itself.
     */
    public static final long DISPLAY_MILLIS = 3000;

    public interface EndListener {
        /**
         * @param skipped true for a tap on the skip word, false when the display time is over
         */
        void onEnd(boolean skipped);
    }

    public final long displayMillis;
    public final EndListener endListener;
    public boolean ended = false;

    public final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            end(false);
        }
    };

    /**
     * @param displayMillis 0 for no timer (feed ads end only on skip)
     */
    public PlaceholderAdView(Context context, long displayMillis, EndListener endListener) {
        super(context);
        this.displayMillis = displayMillis;
        this.endListener = endListener;
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFF3F51B5);
        setMinimumHeight((int) (90 * density));

        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        addView(ad, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        int pad = (int) (10 * density);
        skip.setPadding(pad, pad, pad, pad);
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                end(true);
            }
        });
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (displayMillis > 0 && !ended) {
            postDelayed(timeOver, displayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(timeOver);
        super.onDetachedFromWindow();
    }

    /**
     * Ends the ad once; with no listener it just hides.
     */
    public void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        removeCallbacks(timeOver);
        if (endListener != null) {
            endListener.onEnd(skipped);
        } else {
            setVisibility(GONE);
        }
    }
}
