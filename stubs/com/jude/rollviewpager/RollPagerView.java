// Stand-in for RollViewPager (com.jude.rollviewpager, not served by Maven here): only the members this app calls.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

/** A ViewPager that turns its pages every playDelay ms, with a page indicator at the bottom. */
public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private PagerAdapter adapter;
    private View hintView;
    private int hintGravity = 1;
    private int hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom;
    private int delay = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            handler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        // The library's rollviewpager_* XML attributes (play delay, hint gravity, hint padding)
        // are not read in this stub; the delay starts at 3000 ms and the hint starts centred with
        // 4 dp padding.
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView instanceof HintView && realCount() > 0) {
                    ((HintView) hintView).setCurrent(position % realCount());
                }
            }
        });
        float d = context.getResources().getDisplayMetrics().density;
        hintPaddingLeft = hintPaddingRight = hintPaddingTop = hintPaddingBottom = (int) (4 * d);
    }

    private int realCount() {
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        onDataSetChanged();
    }

    /** Called by LoopPagerAdapter when its data changes: re-centres the pager and rebuilds the hint. */
    public void onDataSetChanged() {
        int real = realCount();
        if (adapter instanceof LoopPagerAdapter && real > 1) {
            // Start in the middle of the page range, on real page 0.
            viewPager.setCurrentItem(real * (LoopPagerAdapter.LOOPS / 2), false);
        }
        initHint();
        startPlay();
    }

    /** Auto-play interval; 0 or less stops it. */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        startPlay();
    }

    private void startPlay() {
        handler.removeCallbacks(turn);
        if (delay > 0 && adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, delay);
        }
    }

    private void pause() {
        handler.removeCallbacks(turn);
    }

    /** Duration of the page-turn animation, in ms. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Scroller scroller = new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            field.set(viewPager, scroller);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Keep the ViewPager's own duration.
        }
    }

    /** Sets the indicator (a View implementing HintView); null removes it. */
    public void setHintView(HintView hint) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = (View) hint;
        if (hintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(hintView, lp);
            initHint();
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintPaddingLeft = left;
        hintPaddingTop = top;
        hintPaddingRight = right;
        hintPaddingBottom = bottom;
        if (hintView != null) {
            hintView.setPadding(left, top, right, bottom);
        }
    }

    /** Horizontal placement of the indicator (start, centre or end). */
    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        hintGravity = horizontal == Gravity.LEFT || horizontal == Gravity.START ? 0
                : horizontal == Gravity.RIGHT || horizontal == Gravity.END ? 2 : 1;
        initHint();
    }

    private void initHint() {
        if (hintView == null) {
            return;
        }
        hintView.setPadding(hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom);
        if (hintView instanceof HintView) {
            int real = realCount();
            ((HintView) hintView).initView(real, hintGravity);
            if (real > 0) {
                ((HintView) hintView).setCurrent(viewPager.getCurrentItem() % real);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /** Touching stops the auto-play until the finger lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pause();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }
}
