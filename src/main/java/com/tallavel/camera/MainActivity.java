/*
 * Hosts the app's main pages in a ViewPager with a hand-built strip of tab labels. On a fresh
 * start, onCreate sets the layout and launches the splash ad screen. initViews builds the four
 * pages, a fragment adapter with titles from a string array, and one clickable TextView per page.
 * Tab clicks move the pager, and page changes recolour the tabs through selectTab, so both paths
 * share one highlight.
 */
package com.tallavel.camera;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.admi.google.ForegStartActivity;
import com.tallavel.camera.base.BaseActivity;
import com.tallavel.camera.base.BaseFragment;
import com.tallavel.camera.base.FragmentAdapters;
import com.tallavel.camera.cartoon.ui.fragment.CartoonCategoryFragment;
import com.tallavel.camera.cartoon.ui.fragment.CartoonFollowFragment;
import com.tallavel.camera.cartoon.ui.fragment.CartoonFragment;
import com.tallavel.camera.cartoon.ui.fragment.NewCartoonFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: the app's pages in a ViewPager with a tab strip of their titles. The splash ad
 * screen opens over it at start.
 */
public class MainActivity extends BaseActivity {

    public ViewPager viewPager;
    public FragmentAdapters adapter;
    public LinearLayout tabsLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity has saved state, so the splash screen opens only on the first
        // creation and not again after, for example, a rotation.
        if (savedInstanceState == null) {
            startActivity(new Intent(this, ForegStartActivity.class));
        }
    }

    @Override
    public void initViews() {
        // Page order here is tab order; titles are paired by position with main_page_titles, so
        // that array's order has to match this one.
        BaseFragment[] pages = {new CartoonFragment(), new NewCartoonFragment(), new CartoonCategoryFragment(), new CartoonFollowFragment()};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < pages.length; i++) {
            // Index 0 loads when its view is created, the others when they become visible.
            pages[i].fragmentIndex = i;
            fragments.add(pages[i]);
        }
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.main_page_titles));

        viewPager = findViewById(R.id.main_pager);
        // Every page is kept created, so a tab jump makes an existing page visible: the adapter's
        // visibility hint then reaches a page whose views exist.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        adapter = new FragmentAdapters(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        tabsLayout = findViewById(R.id.main_tabs);
        // Tabs are built from adapter.getCount, so each page gets a tab. Each tab has zero width
        // and weight 1, so the strip is split evenly among them.
        for (int i = 0; i < adapter.getCount(); i++) {
            // The anonymous listener can only capture a final variable, so the loop index is
            // copied.
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager starts on page 0 without calling onPageSelected, so the first tab is
        // highlighted here directly.
        selectTab(0);
    }

    @Override
    public void initData() {

    }

    /**
     * Colours every tab grey except the one at position, which gets orange; a position outside the
     * tab range leaves all tabs grey.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            ((TextView) tabsLayout.getChildAt(i)).setTextColor(Color.parseColor(i == position ? "#FF7800" : "#666666"));
        }
    }
}
