/*
 * Shows one cartoon section as a two-column grid, with the title, colours, button labels and items
 * taken from the CartoonIndex given to setBooks. The constructor attaches a CartoonListPresenter
 * to the view. The change button advances page and asks that presenter for the next batch of six,
 * while the overridden showLoading, showCartoons and showErrorView update the change label and the
 * grid. setBooks has to run first, because it stores cartoonType and creates the adapter that
 * showCartoons fills. Tapping an item opens its jump URL or the details screen, and the more
 * button opens the full list for the same type.
 */
package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonIndex;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.activity.CartoonMoresActivity;
import com.tallavel.camera.cartoon.ui.adapter.CartoonsVertical2Adapter;
import com.tallavel.camera.model.AppGridLayoutManager;

import app.cartoon.presenter.CartoonListPresenter;
import app.helper.JumpHelper;
import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonsVertical2 extends BaseCartoonView<CartoonsVertical2Adapter, CartoonListPresenter> {

    public CartoonsVertical2(Context context) {
        this(context, null);
    }

    public CartoonsVertical2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every instance has its presenter attached before
     * setBooks or any callback runs.
     */
    public CartoonsVertical2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = new CartoonListPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cartoon_column_ver;
    }

    /**
     * Rebinds the whole section. Every call resets paging to page 1 and replaces the adapter. A
     * null index leaves the current content as it is.
     */
    public void setBooks(CartoonIndex data){
        if(data == null){
            return;
        }
        page = 1;
        cartoonType = data.getType();
        // Restores the default change label, which showLoading or showErrorView may have replaced
        // during an earlier request.
        setChangedText(AppConfig.getInstance().getTextConfig().getText_changed());

        TextView btnMore = findViewById(R.id.item_btn_more);
        btnMore.setText(AppConfig.getInstance().getTextConfig().getLocker_more());
        if(data.getStyle() != null){
            // Only a non-empty moreColor is applied. It must be a colour string that
            // Color.parseColor accepts, otherwise that call throws and the rest of the binding
            // does not run.
            if (!TextUtils.isEmpty(data.getStyle().getMoreColor())) {
                btnMore.setBackgroundColor(Color.parseColor(data.getStyle().getMoreColor()));
                // Outline providers exist only from Lollipop (API 21), so older devices get the
                // colour without the 12 dp round outline.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btnMore.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(12.0F)));
                }
            }
        }
        ImageView ivBg = findViewById(R.id.item_root_bg);
        ivBg.setBackground(createBackground(data.getStyle()));

        TextView tvName = findViewById(R.id.item_name);
        tvName.setText(AppConfig.getInstance().convertText(data.getTitle()));

        RecyclerView rvBook = findViewById(R.id.item_book_recycler_view);
        rvBook.setLayoutManager(new AppGridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // A fresh adapter on every call means showCartoons always writes into the grid built by
        // the latest setBooks.
        adapter = new CartoonsVertical2Adapter(data.getList());
        // Without a style, the category colour falls back to grey #666666.
        adapter.setCategoryColor(data.getStyle() != null ? data.getStyle().getCategoryColor():"#666666");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the clicked view's tag rather than from position, so a
                // view without a CartoonItem tag is ignored.
                if(view.getTag() != null && view.getTag() instanceof CartoonItem){
                    CartoonItem item = (CartoonItem)view.getTag();
                    // A non-empty jump_url takes priority. Only items without one open the details
                    // screen with their id and cover.
                    if(!TextUtils.isEmpty(item.getJump_url())){
                        JumpHelper.openUrl(item.getJump_url());
                    }else{
                        Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                        // getContext() need not be an Activity, and starting an activity from a
                        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("cover",item.getCover());
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        rvBook.setAdapter(adapter);

        findViewById(R.id.item_btn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from the name view at click time, so it is the converted text
                // that setBooks wrote there.
                JumpHelper.startActivity(CartoonMoresActivity.class.getCanonicalName(), "data_type", cartoonType, "title",
                        ((TextView)findViewById(R.id.item_name)).getText().toString());
            }
        });
        getBtnChanged().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // page is raised before the request and lowered again in showErrorView. For
                    // example, 1 becomes 2, and a failure returns it to 1, so the next tap asks
                    // for 2 again.
                    page++;
                    presenter.loadCartoons("0", cartoonType, "0", page, 6);
                }
            }
        });
        // Only an is_more value of exactly "1" shows the more button. Null or any other value
        // hides it.
        findViewById(R.id.item_btn_more).setVisibility("1".equals(data.getIs_more())?View.VISIBLE:View.GONE);
    }

    @Override
    public void showLoading() {
        setChangedText("正在切换中...");
    }

    @Override
    public void showErrorView(int errorCode, String errorMsg) {
        // The error message takes the change label's place until the next successful load or the
        // next setBooks restores it.
        setChangedText(errorMsg);
        // Error code -2 keeps the incremented page, so the next tap moves one step further. Every
        // other code rolls the page back.
        if(-2 != errorCode){
            page--;
        }
    }

    @Override
    public void showCartoons(List<CartoonItem> books) {
        setChangedText(AppConfig.getInstance().getTextConfig().getText_changed());
        // adapter is null until setBooks has run, so results that arrive earlier are dropped.
        if(adapter != null){
            // setNewData replaces the shown items with the new batch rather than appending to
            // them.
            adapter.setNewData(books);
        }
    }
}
