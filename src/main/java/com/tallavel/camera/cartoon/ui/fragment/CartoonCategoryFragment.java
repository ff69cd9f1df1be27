/*
 * Shows a three-column grid of cartoons filtered by a category tab and a sort tab, loading each
 * page through CartoonListPresenter, which reports back through the CartoonHomeView callbacks
 * here. The first time the fragment becomes visible, renderTabs(true) builds both tab rows, picks
 * default selections and issues the first request. Tab taps change selectedCategory or
 * selectedClassType, redraw the tabs and request page 1 again. showCartoons puts each result into
 * the adapter and adds a "more" footer that requests the next page; showErrorView rolls page back
 * on failures. The click handlers share page and both selections, and presenter.isLoading() gates
 * each request.
 */
package com.tallavel.camera.cartoon.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crane.salvage.emergency.R;
import com.google.android.flexbox.FlexboxLayout;
import com.tallavel.camera.base.BaseFragment;
import com.tallavel.camera.cartoon.entity.CartoonData;
import com.tallavel.camera.cartoon.entity.CartoonItem;
import com.tallavel.camera.cartoon.entity.ClassType;
import com.tallavel.camera.cartoon.ui.activity.CartoonDetailsActivity;
import com.tallavel.camera.cartoon.ui.adapter.CartoonClassAdapter;
import com.tallavel.camera.model.AppGridLayoutManager;
import com.tallavel.camera.views.StatusDataView;

import app.cartoon.view.CartoonHomeView;
import app.cartoon.presenter.CartoonListPresenter;
import app.helper.JumpHelper;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画分类
 */

public class CartoonCategoryFragment extends BaseFragment<CartoonListPresenter> implements CartoonHomeView {
    /**
     * Created and attached in initData; its isLoading flag decides whether any new request may
     * start.
     */
    public CartoonListPresenter listPresenter;

    public AppGridLayoutManager layoutManager;

    public StatusDataView listStatusView;
    public CartoonClassAdapter adapter;

    public FlexboxLayout categoryTabsLayout; //分类标签容器
    public FlexboxLayout sortTabsLayout; //排序标签容器

    /*********************************** 筛选变量 ***********************************/
    public String selectedCategory = ""; //当前分类标签
    public ClassType selectedClassType = null; //当前排序标签

    /**
     * The 1-based page last requested. requestCartoons resets it to 1, the footer increments it,
     * and an error other than -2 decrements it. After a failed page-1 request it sits at 0 until
     * the next requestCartoons.
     */
    public int page = 1;
    /**
     * Both the request size and the threshold: a first page with at least 18 items gets the "more"
     * footer.
     */
    public int pageSize = 18;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_class;
    }

    @Override
    public void initData() {
        listPresenter = new CartoonListPresenter();
        listPresenter.attachView(this);

        // The status view is the adapter's empty view, so loading, empty and error states show
        // only while the list has no rows; its refresh callback repeats the request for the
        // current selection.
        listStatusView = new StatusDataView(getContext());
        listStatusView.setOnRefreshListener(new StatusDataView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CartoonCategoryFragment.this.onRefresh();
            }
        });
        listStatusView.initView();

        RecyclerView recyclerView = (RecyclerView) findViewById2(R.id.recycler_view);
        // Three columns, matching the "分三列" grid cells.
        layoutManager = new AppGridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; showCartoons supplies rows.
        adapter = new CartoonClassAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row view's tag is expected to carry the CartoonItem set at bind time; rows
                // without one are ignored.
                if (view.getTag() == null || !(view.getTag() instanceof CartoonItem)) {
                    return;
                }

                CartoonItem item = (CartoonItem) view.getTag();
                // A non-empty jump_url wins: the URL is opened and the details screen is not
                // started.
                if (!TextUtils.isEmpty(item.getJump_url())) {
                    JumpHelper.openUrl(item.getJump_url());
                    return;
                }

                Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The details activity receives the item's id and cover under the extra keys "id"
                // and "cover".
                intent.putExtra("id", item.getId());
                intent.putExtra("cover", item.getCover());
                getContext().startActivity(intent);
            }
        });
        adapter.setEmptyView(listStatusView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        //状态栏高度
        findViewById2(R.id.view_status).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());

        TextView tv_title = (TextView) findViewById2(R.id.tv_title);
        tv_title.setText(AppConfig.getInstance().getTextConfig().getClass_title());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Re-runs the current filter from page 1, as the status view's retry does.
        requestCartoons(selectedCategory, selectedClassType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // selectedClassType is null only until the first renderTabs sets a default, and tap
        // handlers always replace it with a new value, so tabs are built and the first request
        // sent on the first visible pass only.
        if (selectedClassType == null) {
            //渲染tab
            renderTabs(true);
        }
    }

    /**
     * 获取单部动漫数据的回调
     */
    @Override
    public void showCartoonData(CartoonData data) {

    }

    /**
     * 获取全部漫画数量
     */
    @Override
    public void showAllCount(String count) {
        TextView tv_total = (TextView) findViewById2(R.id.tv_total);
        // The count is put into a configured format template; e.g. a template "%s in total" with
        // "120" gives "120 in total".
        tv_total.setText(String.format(AppConfig.getInstance().getTextConfig().getText_total_cartoon(), count));
    }

    @Override
    public void showCartoons(List<CartoonItem> cartoons) {
        if (listStatusView != null) {
            // Clears any loading, empty or error state before new rows arrive.
            listStatusView.reset();
        }

        if (adapter != null) {
            // Only a first page changes the footer. A full page (18 or more items) adds it once;
            // the footer-count check stops duplicates across refreshes. A short page, e.g. 10
            // items, removes it.
            if (1 == page) {
                if (cartoons.size() >= pageSize) {
                    if (adapter.getFooterLayoutCount() == 0) {
                        View more_layout = View.inflate(getContext(), R.layout.view_class_more_layout, null);
                        TextView tv_more = more_layout.findViewById(R.id.tv_more);
                        tv_more.setText(AppConfig.getInstance().getTextConfig().getText_next());
                        tv_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The footer does nothing until both a sort tab and a non-empty
                                // category are selected.
                                if (selectedClassType == null || TextUtils.isEmpty(selectedCategory)) {
                                    return;
                                }

                                // While a request is running, the tap only shows a toast and page
                                // stays as it is.
                                if (listPresenter == null || listPresenter.isLoading()) {
                                    Toast.makeText(getContext(), AppConfig.getInstance().getTextConfig().getRequst_error(), Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // page is raised before the request; a failure with a code other
                                // than -2 lowers it again in showErrorView.
                                page++;
                                listPresenter.loadCartoons(selectedClassType.getData_type(), selectedCategory, page, pageSize);
                            }
                        });
                        adapter.addFooterView(more_layout);
                    }
                } else {
                    adapter.removeAllFooterView();
                }
            }
            // setNewData replaces the whole list, so a later page replaces the rows rather than
            // adding to them, and the grid scrolls back to the top.
            adapter.setNewData(cartoons);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public void showErrorView(int errorCode, String msg) {
        if (listStatusView != null) {
            // Code -2 is treated as an empty result and leaves page alone. Any other code rolls
            // back the page raised by the footer; e.g. a tap moves 1 to 2, then a failure returns
            // it to 1.
            if (errorCode == -2) {
                listStatusView.showEmpty(msg);
            } else {
                page--;
                listStatusView.showError(msg);
            }
        }
    }

    @Override
    public void showLoading() {
        // The loading state shows only when the list is empty, which is after requestCartoons has
        // cleared it.
        if (listStatusView != null && adapter != null && adapter.getData().size() == 0) {
            listStatusView.showLoading();
        }
    }

    /**
     * 根据当前选中标签请求列表
     */
    public final void requestCartoons(String category, ClassType classType) {
        // A call while the presenter is loading is dropped with a toast. classType must not be
        // null, since its data type is read for the request.
        if (listPresenter == null || listPresenter.isLoading()) {
            Toast.makeText(getContext(), AppConfig.getInstance().getTextConfig().getRequst_error(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (adapter != null) {
            // Clearing the rows first lets showLoading see an empty list and show the loading
            // state.
            adapter.setNewData(null);
        }

        // Every request through this method starts again from the first page.
        page = 1;
        listPresenter.loadCartoons(classType.getData_type(), category, page, pageSize);
    }

    public final void renderTabs(boolean isNeedReq) {
        // Returns at once if the layout has no tabs1 container; otherwise both tab rows are
        // rebuilt from scratch on each call.
        if (findViewById2(R.id.tabs1) == null) {
            return;
        }

        //分类
        if (categoryTabsLayout == null) {
            categoryTabsLayout = (FlexboxLayout) findViewById2(R.id.tabs1);
        }
        categoryTabsLayout.removeAllViews();
        // Categories come from the index config. If that list is null or empty, no category tabs
        // are drawn and selectedCategory keeps its value (empty by default), which also keeps the
        // footer inactive.
        List<String> index_category_config = AppConfig.getInstance().getIndexConfig().getIndex_category_config();
        if (index_category_config != null && index_category_config.size() > 0) {
            // The first category becomes the default only when none is selected yet, so redraws
            // keep the user's choice.
            if (TextUtils.isEmpty(selectedCategory)) {
                selectedCategory = index_category_config.get(0);
            }

            for (int i = 0; i < index_category_config.size(); i++) {
                String category = index_category_config.get(i);
                TextView textView = new TextView(categoryTabsLayout.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // The selected tab gets orange text and the selected background; the others get
                // grey and the normal background.
                textView.setTextColor(Color.parseColor(TextUtils.equals(selectedCategory, category) ? "#FF7800" : "#666666"));
                textView.setText(category);
                textView.setGravity(Gravity.CENTER);
                textView.setTag(category);
                textView.setBackground(ContextCompat.getDrawable(getContext(), TextUtils.equals(selectedCategory, category) ? R.drawable.bg_tabs_margin_selected : R.drawable.bg_tabs_margin_noimal));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tappedCategory = (String) v.getTag();
                        // While a request is running the selection stays, and requestCartoons
                        // drops the tap with a toast.
                        if (listPresenter != null && !listPresenter.isLoading()) {
                            selectedCategory = tappedCategory;
                            // Redraws only to move the highlight; passing false avoids a second
                            // request, since one follows below.
                            renderTabs(false);
                        }

                        // Tapping the already selected tab still reloads page 1.
                        requestCartoons(selectedCategory, selectedClassType);
                    }
                });

                categoryTabsLayout.addView(textView);
            }
        }

        //排序
        if (sortTabsLayout == null) {
            sortTabsLayout = (FlexboxLayout) findViewById2(R.id.tabs2);
        }
        sortTabsLayout.removeAllViews();

        // The two sort options are rebuilt on each call, with data types "1" and "2"; "最新" is
        // first and becomes the default.
        List<ClassType> sortTabs = new ArrayList<>();
        sortTabs.add(new ClassType("1", "最新"));
        sortTabs.add(new ClassType("2", "人气"));

        if (this.selectedClassType == null) {
            this.selectedClassType = sortTabs.get(0); //默认最新
        }

        for (int i = 0; i < sortTabs.size(); i++) {
            ClassType tabItem = sortTabs.get(i);
            TextView textView = new TextView(sortTabsLayout.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Selection is matched by name, because selectedClassType is a separate copy and
            // reference comparison would never match.
            textView.setTextColor(Color.parseColor((selectedClassType != null && TextUtils.equals(selectedClassType.getName(), tabItem.getName())) ? "#FF7800" : "#666666"));
            textView.setText(tabItem.getName());
            textView.setGravity(Gravity.CENTER);
            textView.setTag(tabItem);
            textView.setBackground(ContextCompat.getDrawable(getContext(), (selectedClassType != null && TextUtils.equals(selectedClassType.getName(), tabItem.getName())) ? R.drawable.bg_tabs_margin_selected : R.drawable.bg_tabs_margin_noimal));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassType classType = (ClassType) v.getTag();
                    // As with the category tabs, a tap while loading keeps the selection.
                    if (listPresenter != null && !listPresenter.isLoading()) {
                        selectedClassType = null;
                        // The tapped tab's values are copied into a new ClassType, so the
                        // selection does not share the tab's tagged object.
                        selectedClassType = new ClassType(classType.getData_type(), classType.getName());
                        renderTabs(false);
                    }

                    requestCartoons(selectedCategory, selectedClassType);
                }
            });

            sortTabsLayout.addView(textView);
        }

        // Only onVisible passes true; tap handlers pass false because they send their own request
        // after the redraw.
        if (isNeedReq) {
            //第一次打开页面时需要请求网络
            requestCartoons(selectedCategory, selectedClassType);
        }
    }
}
