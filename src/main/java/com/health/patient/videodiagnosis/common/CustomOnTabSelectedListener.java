/*
 * Moves the pager to the page of the selected tab. The adapter is held only to know how many pages
 * exist.
 */
package com.health.patient.videodiagnosis.common;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * A selected tab moves the pager to its page.
 */
public class CustomOnTabSelectedListener<T extends PagerAdapter> implements TabLayout.OnTabSelectedListener {

    private final ViewPager mViewPager;
    private final T mAdapter;

    public CustomOnTabSelectedListener(ViewPager viewPager, T adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab position at or beyond the adapter's count is ignored. For example, with 3 pages,
        // selecting the tab at position 3 does nothing.
        if (tab.getPosition() < mAdapter.getCount()) {
            mViewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
