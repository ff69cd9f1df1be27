package com.tallavel.camera.cartoon.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.base.BaseActivity;
import com.tallavel.camera.cartoon.ui.fragment.CartoonCategoryFragment;

import app.base.BasePresenter2;

/**
 * One class's books (extra "title"), shown by the category page with that title as its category.
 */
public class CartoonClassActivity extends BaseActivity<BasePresenter2> {

    public CartoonCategoryFragment categoryFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_class);
    }

    @Override
    public void initViews() {
        categoryFragment = new CartoonCategoryFragment();
        categoryFragment.selectedCategory = getIntent().getStringExtra("title");
        getSupportFragmentManager().beginTransaction().add(R.id.class_container, categoryFragment).commit();
    }

    @Override
    public void initData() {
    }

    /**
     * The fragment's view exists from here on; its first visit renders the tabs and loads the
     * books, later starts keep them.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (categoryFragment.selectedClassType == null) {
            ((TextView) categoryFragment.findViewById2(R.id.tv_title)).setText(categoryFragment.selectedCategory);
            categoryFragment.onVisible();
        }
    }
}
