/*
 * Serves a caller-supplied fragment list to a ViewPager by position, with a matching title for
 * each page.
 */
package com.briroria.app.ui.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments; titles.get(i) is the tab title of
 * fragments.get(i). Only the page on screen is resumed, so pages that load in onResume load when
 * first shown.
 */
public class FragmentVpAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;

    public FragmentVpAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With this behavior, pages off screen stay at STARTED and only the current page reaches
        // RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than an exception.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or short title list gives an empty title. For example, with three fragments and
        // two titles, position 2 shows "".
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }
}
