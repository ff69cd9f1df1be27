/*
 * An abstract horizontal layout that is the base for the cartoon list views and implements
 * CartoonHomeView. Its constructor inflates the layout chosen by the subclass into this view. The
 * view callbacks are empty defaults for subclasses to override, and the presenter and adapter
 * fields are left for subclasses to fill. createBackground turns an ItemStyle into a two-colour
 * gradient, with white as the fallback. detachViewFromParent also detaches and drops the
 * presenter.
 */
package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonData;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.entity.ItemStyle;

import app.cartoon.view.CartoonHomeView;
import app.base.BasePresenter;

import java.util.List;

/**
 * 各个列表的基类.
 */
public abstract class BaseCartoonView<A extends BaseQuickAdapter, P extends BasePresenter> extends LinearLayout implements CartoonHomeView {

    public int page = 1;

    public String cartoonType;
    public TextView btnChanged;

    public BaseCartoonView(Context context) {
        this(context, null);
    }

    public BaseCartoonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCartoonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs here, inside the superclass constructor chain, so a subclass's own
        // instance fields are not yet initialized when it is called.
        inflate(context, getLayoutId(), this);
    }

    /**
     * Angle "90" with two valid colours gives a BOTTOM_TOP gradient; an angle outside the four
     * cases keeps LEFT_RIGHT. A null style or empty angle skips to the white fallback.
     */
    public GradientDrawable createBackground(ItemStyle style) {
        if (style != null && !TextUtils.isEmpty(style.getAngle())) {
            try {
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                switch (style.getAngle()) {
                    case "360":
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                        break;
                    case "90":
                        orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                        break;
                    case "180":
                        orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                        break;
                    case "270":
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                        break;
                }
                return new GradientDrawable(orientation, new int[]{colorOf(style.getStartColor()), colorOf(style.getEndColor())});
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorOf("#FFFFFF"), colorOf("#FFFFFF")});

    }


    public final int colorOf(String color) {
        return Color.parseColor(color);
    }

    public abstract int getLayoutId();


    public P presenter;
    public A adapter;


    @Override
    public void showCartoonData(CartoonData cartoonData) {

    }

    @Override
    public void showAllCount(String str) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showCartoons(List<CartoonItem> cartoonItems) {

    }

    @Override
    public void showErrorView(int code, String message) {

    }


    /**
     * Clearing the presenter after detaching it means a later detach of another child does not
     * call detachView on it again.
     */
    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * The button is cached once found; if the layout has no such view, null is returned and the
     * lookup repeats on each call.
     */
    public TextView getBtnChanged() {
        if (btnChanged == null) {
            if (findViewById(R.id.item_btn_changed) != null) {
                btnChanged = findViewById(R.id.item_btn_changed);
            }
        }
        return btnChanged;
    }

    public void setChangedText(String text) {
        if (getBtnChanged() != null) {
            getBtnChanged().setText(text);
        }
    }
}
