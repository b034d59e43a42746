/*
 * Drives a ViewPager whose pages are fragments built from registered classes, with the TabLayout
 * titles taken from the same adapter. addTab appends to three parallel lists that getItem,
 * getCount and getPageTitle read by the same index. Pages that leave range are hidden rather than
 * detached, and they are shown again when instantiated.
 */
package com.pririren.component.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage the tab pages
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {

    private Context context;
    List<Class<?>> fragmentClasses = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<Bundle> fragmentArgs = new ArrayList<>();
    private FragmentManager fragmentManager;


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return showFragment(container, position);
    }

    /**
     * The adapter attaches itself and links the tab strip before any tab exists, so addTab must
     * call notifyDataSetChanged for new pages and tabs to appear.
     */
    public TabLayoutAdapter(FragmentManager fm, TabLayout tabLayout, ViewPager viewPager) {
        super(fm);
        context = viewPager.getContext();
        fragmentManager = fm;
        viewPager.setAdapter(this);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addTab(String title, Class<?> classType, Bundle args) {
        titles.add(title);
        fragmentClasses.add(classType);
        fragmentArgs.add(args);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Class<?> clss = fragmentClasses.get(position);
        // Fragment.instantiate needs a public no-argument constructor on the class. The stored
        // Bundle, which may be null, becomes the fragment's arguments.
        return Fragment.instantiate(context, clss.getName(), fragmentArgs.get(position));
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    public Fragment showFragment(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction()
                .show(fragment)
                .commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        fragmentManager.beginTransaction()
                .hide(fragment)
                .commit();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
