/*
 * The header of the cartoon home page, with a cover-flow of featured banners, a grid of category
 * tabs, a tips line and a status view for loading and errors. The constructor builds all of these
 * and then creates an IndexPresenter, attaches it and starts loading. The presenter reports back
 * through showLoading, showErrorView or showIndexHeader. showIndexHeader hides the status view,
 * fills the banners through setData and then the tabs through setClass. setClass scrolls the cover
 * flow to the middle banner, so it has to run after the new banners are set.
 */
package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.entity.ClassTab;
import com.tallavel.camera.cartoon.entity.IndexHeader;
import com.tallavel.camera.cartoon.ui.activity.CartoonClassActivity;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.adapter.CartoonTabsAdapter;
import com.tallavel.camera.model.AppGridLayoutManager;
import com.tallavel.camera.views.StatusDataView;

import app.cartoon.presenter.IndexPresenter;
import app.cartoon.view.IndexView;
import app.cartoon.listener.OnItemClickListener;
import app.cartoon.ui.adapter.HeaderBannerAdapter;
import app.helper.JumpHelper;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ScreenUtils;

import java.util.List;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

/**
 * 漫画首页头部
 */
public class CartoonHeader extends LinearLayout implements IndexView {

    public CartoonHeader(Context context) {
        this(context, null);
    }

    public CartoonHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusDataView statusView;
    public CartoonTabsAdapter tabsAdapter;
    public HeaderBannerAdapter bannerAdapter;
    public RecyclerCoverFlow coverFlow;

    public CartoonHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_cartoon_header, this);
        View statusLayout = findViewById(R.id.view_status);
        // The spacer view is sized to the device status bar so the header content starts below it.
        statusLayout.getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext()); //设置状态栏高度
        coverFlow = findViewById(R.id.view_recycler_view);// 实例化控件

        coverFlow.setLayoutManager(new CoverFlowLayoutManger(false, true,true, 0.5f)); // 子项的设置
        bannerAdapter = new HeaderBannerAdapter(getContext());
        bannerAdapter.setOnBannerClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position, long id) {
                // Only views tagged with a CartoonItem react. A jump URL takes priority, otherwise
                // the details screen opens with id and cover. An item with neither does nothing.
                if (view.getTag() != null && view.getTag() instanceof CartoonItem) {
                    CartoonItem cartoonItem = (CartoonItem) view.getTag();
                    if (!TextUtils.isEmpty(cartoonItem.getJump_url())) {
                        JumpHelper.openUrl(cartoonItem.getJump_url());
                    } else {
                        if (!TextUtils.isEmpty(cartoonItem.getId())) {

                            Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", cartoonItem.getId());
                            intent.putExtra("cover", cartoonItem.getCover());

                            getContext().startActivity(intent);
                        }
                    }
                }
            }
        });
        coverFlow.setAdapter(bannerAdapter);// 设置适配器

        coverFlow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                if (bannerAdapter != null && bannerAdapter.getData() != null) {
                    int index = position % bannerAdapter.getData().size();
                }
            }
        });

        RecyclerView tabRecycler= findViewById(R.id.view_tab_recycler);
        // Tabs are laid out five per row, vertically.
        tabRecycler.setLayoutManager(new AppGridLayoutManager(getContext(),5,RecyclerView.VERTICAL,false));
        // The tab adapter starts with no data until showIndexHeader supplies the tab list.
        tabsAdapter = new CartoonTabsAdapter(null);
        tabsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {// 动漫分类标签
                // Only the tab title is passed on to the category screen.
                if (view.getTag() != null && view.getTag() instanceof ClassTab) {
                    ClassTab classTab = (ClassTab) view.getTag();
                    Intent intent = new Intent(getContext(), CartoonClassActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", classTab.getTitle());
                    getContext().startActivity(intent);
                }
            }
        });
        tabRecycler.setAdapter(tabsAdapter);

        statusView = findViewById(R.id.status_data);
        statusView.setOnRefreshListener(new StatusDataView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The status view's refresh action repeats the header load, which is how the user
                // retries after an error.
                if (presenter != null) {
                    presenter.loadIndexHeader();
                }
            }
        });
        // The presenter is created last so that callbacks from attachView or loadIndexHeader find
        // the status view and both adapters already set up.
        presenter = new IndexPresenter();
        presenter.attachView(this);
        presenter.loadIndexHeader();
    }

    public IndexPresenter presenter;

    public void setData(List<CartoonItem> cartoonItems) {
        if (bannerAdapter != null) {
            bannerAdapter.setNewData(cartoonItems);
        }
    }



    @Override
    public void showIndexHeader(IndexHeader indexHeader) {
        if (statusView != null) {
            statusView.setVisibility(GONE);
            statusView.stopLoading();
        }
        TextView viewTips = findViewById(R.id.view_tips);
        // An empty message hides the tips line; the formatted text is still assigned either way.
        viewTips.setVisibility(!TextUtils.isEmpty(indexHeader.getMessage()) ? VISIBLE : GONE);
        viewTips.setText(AppConfig.getInstance().formatText(indexHeader.getMessage()));
        // Banners must be set before tabs, because setClass centres on the banner count it reads
        // from bannerAdapter.
        setData(indexHeader.getBanners());
        setClass(indexHeader.getType());
    }

    @Override
    public void showErrorView(int errorCode, String message) {
        if (statusView != null) {
            statusView.setVisibility(VISIBLE);
            statusView.showError(message);
        }
    }

    @Override
    public void showLoading() {
        // This only shows the status view; showIndexHeader later hides it and stops its loading
        // state.
        if (statusView != null) {
            statusView.setVisibility(VISIBLE);
        }
    }

    /**
     * A null tab list is passed to the adapter as is.
     */
    public void setClass(List<ClassTab> indexClass) {
        if (tabsAdapter != null) {
            tabsAdapter.setNewData(indexClass);
        }
        // Any Throwable from the scroll is caught and printed, so the tabs already set stay in
        // place.
        try{
            if(coverFlow!=null){
                // The cover flow is centred on its middle banner. For example, 5 banners give
                // position 2.
                coverFlow.smoothScrollToPosition(bannerAdapter.getData().size()/2);
            }
        }catch (Throwable t){
            t.printStackTrace();
        }

    }

}
