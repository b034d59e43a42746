package com.lanmetro.gclub.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for an InfinitePagerAdapter: it starts in the middle of the virtual pages, and
 * getCurrentItem/setCurrentItem speak real positions. A tap on the pager reports the current real
 * position to the OnItemClickListener.
 */
public class InfiniteViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;
    private final GestureDetector tapDetector;

    public InfiniteViewPager(Context context) {
        this(context, null);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener != null && getAdapter() != null && getAdapter().getCount() > 0) {
                    onItemClickListener.onItemClick(getCurrentItem());
                }
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0, false);
    }

    private int realCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * The real position of the current page.
     */
    @Override
    public int getCurrentItem() {
        int realCount = realCount();
        int current = super.getCurrentItem();
        return realCount == 0 ? current : current % realCount;
    }

    /**
     * The pager's own (virtual) position; stepping it by one pages across the wrap point too.
     */
    public int getRealCurrentItem() {
        return super.getCurrentItem();
    }

    public void setRealCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        super.setCurrentItem(Math.max(0, Math.min(item, count - 1)), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Moves to real position item, in the middle of the virtual range (or by the shortest way
     * from the current page when already there).
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int realCount = realCount();
        if (!(getAdapter() instanceof InfinitePagerAdapter) || realCount <= 1) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        int current = super.getCurrentItem();
        int base;
        if (current < realCount || current >= realCount * (InfinitePagerAdapter.LOOPS - 1)) {
            base = realCount * (InfinitePagerAdapter.LOOPS / 2);
            smoothScroll = false;
        } else {
            base = current - current % realCount;
        }
        super.setCurrentItem(base + item % realCount, smoothScroll);
    }
}
