// Stand-in for RollViewPager (com.jude.rollviewpager, not served by Maven here): only the members this app calls.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

/**
 * Pages repeat: with more than one real page the pager counts LOOPS rounds of them and page p shows
 * real page p % getRealCount(). (A count near Integer.MAX_VALUE would make ViewPager walk a billion
 * positions when the pager jumps across the range.)
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    public static final int LOOPS = 1000;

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
        return real <= 1 ? real : real * LOOPS;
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
