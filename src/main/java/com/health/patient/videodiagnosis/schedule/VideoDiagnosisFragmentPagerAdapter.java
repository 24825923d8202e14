/*
 * Builds one schedule fragment per date pair. The pair's second value becomes the fragment's date
 * argument. The first value is the tab text, returned either as a page title or in an inflated
 * custom tab view.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qinyang.yiyuan.R;

import java.util.List;

/**
 * One schedule page per date: first is the text shown on its tab, second the date of the page.
 */
public class VideoDiagnosisFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, not copied, so the count follows its size at each call.
     */
    private final List<Pair<String, String>> mDates;
    private final Context mContext;

    public VideoDiagnosisFragmentPagerAdapter(FragmentManager fragmentManager, List<Pair<String, String>> dates,
                                              Context context) {
        super(fragmentManager);
        mDates = dates;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The base pager adapter asks for a page only when it has no fragment for that position
        // yet. A date changed later in the list therefore does not reach a fragment that already
        // exists.
        return VideoDiagnosisScheduleFragment.newInstance(mDates.get(position).second);
    }

    @Override
    public int getCount() {
        return mDates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDates.get(position).first;
    }

    /**
     * The tab's own view, showing the date's text.
     */
    public View getTitleView(int position) {
        TextView title = (TextView) LayoutInflater.from(mContext).inflate(R.layout.vd_tab_title, null);
        title.setText(mDates.get(position).first);
        return title;
    }
}
