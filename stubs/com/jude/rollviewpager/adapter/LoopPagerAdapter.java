// Stand-in for RollViewPager (com.jude.rollviewpager, not served by Maven here): only the members this app calls.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

/**
 * Pages repeat without end: with more than one real page the pager counts a very large number of
 * pages and page p shows real page p % getRealCount().
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    /** Makes the view of real page position. */
    public abstract View getView(ViewGroup container, int position);

    /** The number of real pages. */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : Integer.MAX_VALUE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        viewPager.onDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
