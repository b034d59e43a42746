/*
 * Pages through a caller-supplied list of fragments with FragmentStatePagerAdapter; the page count
 * is the list size, and getItem returns the fragment already stored at that index instead of
 * creating one.
 */
package com.lanmetro.gclub.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanmetro.gclub.ui.base.BaseFragment;

import java.util.List;

public class DeliveryAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;

    public DeliveryAdapter(FragmentManager fm,List<BaseFragment> list) {
        super(fm);
        this.fragments=list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
