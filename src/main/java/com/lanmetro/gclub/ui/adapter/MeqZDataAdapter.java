/*
 * Pages a ViewPager through a list of RecyclerViews, with an optional tab title for each page.
 * Each page is the RecyclerView itself: instantiateItem adds it to the container and returns it as
 * the page key. That is why isViewFromObject compares by identity.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MeqZDataAdapter extends PagerAdapter {
    private List<RecyclerView> pages;

    private List<String> titles;

    public MeqZDataAdapter(List<RecyclerView> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null page list means no pages.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must have removed this page before it is
        // added again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(pages != null){
            container.removeView(pages.get(position));
        }else {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(titles != null){
            return titles.get(position);
        }
        // Without titles, the default title from PagerAdapter is used.
        return super.getPageTitle(position);
    }
}
