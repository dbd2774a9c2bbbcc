/*
 * Serves a fixed list of fragments to a ViewPager by index through FragmentPagerAdapter, with page
 * titles taken from an optional array.
 */
package com.velvoza.hanggongefamily.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the older main screen and news tabs: one fragment each, titled by setTitles when given.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Null until setTitles is called. It needs at least as many entries as there are fragments, or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null for every page until setTitles supplies an array.
        return titles == null ? null : titles[position];
    }
}
