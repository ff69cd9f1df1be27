package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.tallavel.camera.R;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        this(context,null);
    }
    public float strokeWidth = 0.6f;
    public boolean bold;

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Index 0 is read as bold and index 1 as strokeWidth. These positions must match the
            // attribute order in R.styleable.BoldTextView.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView);
            strokeWidth = ta.getFloat(1, strokeWidth);
            bold = ta.getBoolean(0,false);
            ta.recycle();
        }
    }

    /**
     * This reports focused exactly when bold is set, regardless of real focus.
     */
    @Override
    public boolean isFocused() {
        return bold;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke width is applied to the paint before every draw, so a value from
        // setStrokeWidth takes effect on the redraw that invalidate() schedules. The glyphs are
        // stroked as well as filled, so the stroke width draws them bolder.
        TextPaint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }


    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
