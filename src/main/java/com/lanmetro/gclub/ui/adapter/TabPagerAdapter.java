/*
 * Hands a fixed list of fragments and tab titles to a ViewPager by position; FragmentPagerAdapter
 * keeps the fragments it creates in the given FragmentManager.
 */
package com.lanmetro.gclub.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Viewpager 页面适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {


    private List<? extends Fragment> fragments;
    private List<String> titles;


    public TabPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragmentList) {
        super(fm);
        this.titles = titles;
        this.fragments = fragmentList;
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
        // Titles wrap by modulo: with three fragments and two titles, page 2 gets title 0. The
        // titles list must not be empty when a title is requested.
        return titles.get(position % titles.size());
    }
}
