/*
 * Shows one cartoon section as a three-column grid, filled and styled from the CartoonIndex passed
 * to setBooks. Each instance owns a CartoonListPresenter attached in the constructor. The change
 * button moves page forward and requests six more items of the stored cartoonType, and the
 * overridden showLoading, showCartoons and showErrorView keep the change label and grid in step.
 * Because setBooks creates the adapter and sets cartoonType, it must be called before paging can
 * show anything. Item taps go to the item's jump URL or to the details screen, and the more button
 * opens the full list for the section's type.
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
import com.tallavel.camera.cartoon.ui.adapter.CartoonsVerticalAdapter;
import com.tallavel.camera.model.AppGridLayoutManager;

import app.cartoon.presenter.CartoonListPresenter;
import app.helper.JumpHelper;
import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonsVertical3 extends BaseCartoonView<CartoonsVerticalAdapter, CartoonListPresenter> {

    public CartoonsVertical3(Context context) {
        this(context, null);
    }

    public CartoonsVertical3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the presenter is always created and attached before
     * the view is bound.
     */
    public CartoonsVertical3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = new CartoonListPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cartoon_column_ver;
    }

    /**
     * Each call resets page to 1 and builds a new adapter over data.getList(). A null index is
     * ignored.
     */
    public void setBooks(CartoonIndex data){
        if(data == null){
            return;
        }
        page = 1;
        cartoonType = data.getType();
        // Puts back the normal change label in case an earlier load left the loading text or an
        // error message there.
        setChangedText(AppConfig.getInstance().getTextConfig().getText_changed());

        TextView btnMore = findViewById(R.id.item_btn_more);
        btnMore.setText(AppConfig.getInstance().getTextConfig().getLocker_more());
        if(data.getStyle() != null){
            // moreColor is applied only when non-empty and must parse with Color.parseColor, which
            // throws on an unrecognised string.
            if (!TextUtils.isEmpty(data.getStyle().getMoreColor())) {
                btnMore.setBackgroundColor(Color.parseColor(data.getStyle().getMoreColor()));
                // setOutlineProvider exists only from API 21, so on older devices the button gets
                // its colour but no 12 dp outline.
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
        // Three columns here, so a batch of six fills two rows.
        rvBook.setLayoutManager(new AppGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // Replacing the adapter on every call ties later showCartoons results to the grid from the
        // most recent setBooks.
        adapter = new CartoonsVerticalAdapter(data.getList());
        adapter.setCategoryColor(data.getStyle() != null ? data.getStyle().getCategoryColor():"#666666");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The CartoonItem comes from the view's tag, not from position, and clicks on
                // views without such a tag do nothing.
                if(view.getTag() != null && view.getTag() instanceof CartoonItem){
                    CartoonItem item = (CartoonItem)view.getTag();
                    // Items with a jump_url open it. All others start the details screen, passing
                    // id and cover.
                    if(!TextUtils.isEmpty(item.getJump_url())){
                        JumpHelper.openUrl(item.getJump_url());
                    }else {
                        Intent intent = new Intent(getContext(), CartoonDetailsActivity.class);
                        // Needed because getContext() may not be an Activity when startActivity is
                        // called.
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
                // Reads the name view when clicked, passing the converted title along with
                // cartoonType.
                JumpHelper.startActivity(CartoonMoresActivity.class.getCanonicalName(), "data_type", cartoonType, "title",
                        ((TextView)findViewById(R.id.item_name)).getText().toString());
            }
        });
        getBtnChanged().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // After setBooks, the first tap requests page 2, the next page 3, and so on,
                    // six items each.
                    page++;
                    presenter.loadCartoons("0", cartoonType, "0", page, 6);
                }
            }
        });
        // The more button is visible only for is_more exactly "1".
        findViewById(R.id.item_btn_more).setVisibility("1".equals(data.getIs_more())?View.VISIBLE:View.GONE);
    }

    @Override
    public void showLoading() {
        setChangedText("正在切换中...");
    }

    @Override
    public void showErrorView(int errorCode, String errorMsg) {
        // The error text replaces the change label until showCartoons or setBooks resets it.
        setChangedText(errorMsg);
        // -2 leaves page advanced. Other failures step it back so the same batch is retried on the
        // next tap.
        if(-2 != errorCode){
            page--;
        }
    }

    @Override
    public void showCartoons(List<CartoonItem> books) {
        setChangedText(AppConfig.getInstance().getTextConfig().getText_changed());
        // Results that arrive before setBooks has created the adapter are dropped.
        if(adapter != null){
            // Replaces the grid's items with this batch; it does not append.
            adapter.setNewData(books);
        }
    }
}
