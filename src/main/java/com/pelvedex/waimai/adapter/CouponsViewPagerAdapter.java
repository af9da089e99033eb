/*
 * Serves a fixed list of fragments as ViewPager pages, with each page's title taken from the
 * titles array at the same index. Only the visible page's fragment is resumed.
 */
package com.pelvedex.waimai.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments, each under its title (a TabLayout shows the titles). */
public class CouponsViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public CouponsViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must be at least as long as the fragment list, or a title lookup
        // throws.
        return mTitles[position];
    }
}
