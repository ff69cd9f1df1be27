/*
 * Shows a cartoon section as a three-column grid with a horizontal row of category tabs above it,
 * all bound from the CartoonIndex passed to setBooks. A CartoonListPresenter attached in the
 * constructor serves two kinds of request. A tab tap asks for page 1 of that tab's category, and
 * the change button advances page and asks for the next batch of cartoonType. The overridden
 * showCartoons puts whatever batch arrives into the grid adapter created by setBooks, and
 * showLoading and showErrorView drive the change label. Tab selection lives in selectedTab and
 * page in the base class, and only page is reset by setBooks.
 */
package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.tallavel.camera.cartoon.ui.adapter.CartoonTabAdapter;
import com.tallavel.camera.cartoon.ui.adapter.CartoonsVerticalAdapter;
import com.tallavel.camera.model.AppGridLayoutManager;

import app.cartoon.presenter.CartoonListPresenter;
import app.helper.JumpHelper;
import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonsVerticalCategory extends BaseCartoonView<CartoonsVerticalAdapter, CartoonListPresenter> {

    /**
     * Index of the highlighted tab. setBooks does not reset it, so rebinding keeps the same index
     * highlighted and builds the new tabs with it.
     */
    private int selectedTab = 0;
    /**
     * Null until setupTabs receives a non-empty list.
     */
    private CartoonTabAdapter tabAdapter;

    public CartoonsVerticalCategory(Context context) {
        this(context, null);
    }

    public CartoonsVerticalCategory(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the presenter is attached before any tab or button
     * can be tapped.
     */
    public CartoonsVerticalCategory(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = new CartoonListPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cartoon_column_category;
    }

    private void setupTabs(List<String> tabs, String color){
        // A null or empty list returns at once, leaving any tabs from an earlier call in place.
        if(tabs != null && tabs.size() > 0){
            RecyclerView rvTab = findViewById(R.id.view_tab);
            rvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            tabAdapter = new CartoonTabAdapter(tabs);
            tabAdapter.setSelectedPosition(selectedTab);
            tabAdapter.setSelectedColor(color);
            tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the tab that is already selected does nothing.
                    if(position != selectedTab){
                        // Taps are dropped while the presenter reports a load in progress, and the
                        // highlight does not move.
                        if(tabAdapter != null && presenter != null && !presenter.isLoading()){
                            // The tab's tag must be set; a tab without one is ignored and
                            // selection stays unchanged.
                            if(view.getTag() != null ){
                                selectedTab = position;
                                tabAdapter.setSelectedPosition(selectedTab);
                                // Redraws every tab so the old highlight is cleared and the new
                                // one is shown.
                                tabAdapter.notifyDataSetChanged();

                                // The tab's tag is the category key. Each tab switch asks for page
                                // 1 with 6 items, independent of the page field.
                                presenter.loadCategoryCartoons("1", (String)view.getTag(), 1, 6);
                            }
                        }
                    }
                }
            });
            rvTab.setAdapter(tabAdapter);
        }
    }

    /**
     * Resets page to 1 and replaces both adapters. A null index leaves the view unchanged.
     */
    public void setBooks(CartoonIndex data){
        if(data == null){
            return;
        }
        page = 1;
        cartoonType = data.getType();
        // Resets the change label that an earlier loading or error state may have replaced.
        setChangedText(AppConfig.getInstance().getTextConfig().getText_changed());
        TextView btnMore = findViewById(R.id.item_btn_more);
        btnMore.setText(AppConfig.getInstance().getTextConfig().getLocker_more());
        if(data.getStyle() != null){
            // moreColor is used only when non-empty and must be a string Color.parseColor can
            // parse, otherwise it throws.
            if (!TextUtils.isEmpty(data.getStyle().getMoreColor())) {
                btnMore.setBackgroundColor(Color.parseColor(data.getStyle().getMoreColor()));
                // Outline providers need API 21, so older devices show the colour without the 12
                // dp outline.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btnMore.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(12.0F)));
                }
            }
        }

        // Tabs are built before the grid, so a tab click can only reach presenter results once the
        // grid adapter exists. Without a style the tabs keep the tab adapter's own colour.
        setupTabs(data.getCategorys(), data.getStyle() != null ? data.getStyle().getTabColor() : "#AE4065");

        ImageView ivBg = findViewById(R.id.item_root_bg);
        ivBg.setBackground(createBackground(data.getStyle()));

        TextView tvName = findViewById(R.id.item_name);
        tvName.setText(AppConfig.getInstance().convertText(data.getTitle()));

        RecyclerView rvBook = findViewById(R.id.item_book_recycler_view);
        // Three columns, so six items fill two rows.
        rvBook.setLayoutManager(new AppGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // The grid adapter is rebuilt on every call, so tab and change results both land in the
        // grid of the latest setBooks.
        adapter = new CartoonsVerticalAdapter(data.getList());
        // Grey #666666 is used when the index has no style.
        adapter.setCategoryColor(data.getStyle() != null ? data.getStyle().getCategoryColor():"#666666");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the view's tag, not position, and views without a
                // CartoonItem tag ignore clicks.
                if(view.getTag() != null && view.getTag() instanceof CartoonItem){
                    CartoonItem item = (CartoonItem)view.getTag();
                    // A non-empty jump_url is opened instead of the details screen.
                    if(!TextUtils.isEmpty(item.getJump_url())){
                        JumpHelper.openUrl(item.getJump_url());
                    }else {

                        Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                        // Starting an activity from a context that may not be an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("cover", item.getCover());
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        rvBook.setAdapter(adapter);

        findViewById(R.id.item_btn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title passed on is read from the name view when clicked, so it is the
                // converted title.
                JumpHelper.startActivity(CartoonMoresActivity.class.getCanonicalName(), "data_type", cartoonType, "title",
                        ((TextView)findViewById(R.id.item_name)).getText().toString());
            }
        });
        getBtnChanged().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // The change button pages by cartoonType, not by the selected tab.
                    // The page rolls back in showErrorView unless the code is -2.
                    page++;
                    presenter.loadCartoons("0", cartoonType, "0", page, 6);
                }
            }
        });

        // Only is_more equal to "1" shows the more button. Null or anything else hides it.
        findViewById(R.id.item_btn_more).setVisibility("1".equals(data.getIs_more())?View.VISIBLE:View.GONE);
    }

    @Override
    public void showLoading() {
        // Both tab loads and change loads can show this label if the presenter reports loading.
        setChangedText("正在切换中...");
    }

    @Override
    public void showErrorView(int errorCode, String errorMsg) {
        // The error text replaces the change label until the next success or setBooks.
        setChangedText(errorMsg);
        // Code -2 keeps the advanced page. Any other error restores the previous page.
        if(-2 != errorCode){
            page--;
        }
    }

    @Override
    public void showCartoons(List<CartoonItem> books) {
        setChangedText(AppConfig.getInstance().getTextConfig().getText_changed());
        // Results arriving before setBooks has created the adapter are dropped.
        if(adapter != null){
            // Replaces the grid's items with the batch, whether it came from a tab or from the
            // change button.
            adapter.setNewData(books);
        }
    }
}
