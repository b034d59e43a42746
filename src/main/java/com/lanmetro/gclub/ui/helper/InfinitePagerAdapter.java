/*
 * Wraps another PagerAdapter and multiplies its page count so that a pager can keep swiping in
 * either direction. Each call that takes a position maps it back to a real index before
 * delegating. Calls without a position pass straight through to the wrapped adapter. A registered
 * observer forwards the wrapped adapter's data-set changes, so the wrapper's count is recomputed.
 * Zero or one real page is not multiplied.
 */
package com.lanmetro.gclub.ui.helper;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a PagerAdapter so that it pages without end: virtual position p shows real page
 * p % getRealCount(). InfiniteViewPager starts in the middle of the virtual range.
 */
public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * Virtual pages per real page; large enough that no one pages to either end.
     */
    static final int LOOPS = 1000;

    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // The pager observes only the wrapper, so without this observer a change in the wrapped
        // adapter would leave the pager with a stale virtual count.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public PagerAdapter getRealAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        // Example: 5 real pages give 5 * 1000 = 5000 virtual pages, while 0 or 1 real pages are
        // returned unchanged.
        int realCount = getRealCount();
        // A single page does not loop.
        return realCount <= 1 ? realCount : realCount * LOOPS;
    }

    private int toReal(int position) {
        int realCount = getRealCount();
        // The zero check avoids a division by zero when the wrapped adapter is empty. Example:
        // with 5 real pages, virtual position 2503 maps to 3.
        return realCount == 0 ? 0 : position % realCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The wrapped adapter only ever sees indexes 0..realCount-1. With few real pages,
        // neighbouring virtual positions can map to the same real index, for example 1, 2 and 3
        // map to 1, 0 and 1 with two pages.
        return adapter.instantiateItem(container, toReal(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.destroyItem(container, toReal(position), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This passes through unchanged because the objects come straight from the wrapped
        // adapter's instantiateItem.
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toReal(position));
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(toReal(position));
    }
}
