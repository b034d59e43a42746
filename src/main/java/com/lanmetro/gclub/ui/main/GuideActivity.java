/*
 * Shows a six-image swipeable introduction and then sends the user into the app. initView builds
 * one indicator dot per image and a ViewPager whose adapter inflates each image page on demand.
 * onPageSelected moves the enabled state from the previous dot to the new one, using currentPage
 * to find the old dot. Three routes reach enterApp: the next button, a tap on the final page, and
 * a leftward fling on the final page, which dispatchTouchEvent feeds to the GestureDetector before
 * normal touch handling. enterApp picks the main screen or the login screen from the stored login
 * flag and ticket, then finishes this screen.
 */
package com.lanmetro.gclub.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.AppUtil;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Minimum leftward travel in pixels for a fling on the last page to count;
     * GuideViewTouch.onFling uses it together with SWIPE_MIN_VELOCITY.
     */
    private static final int SWIPE_MIN_DISTANCE = 180;
    private static final int SWIPE_MIN_VELOCITY = 300;
    /**
     * The page count, the dot count and the last-page checks all come from this array's length, so
     * adding or removing an image changes all of them together.
     */
    private static int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,
            R.drawable.guide_4, R.drawable.guide_5, R.drawable.guide_6};
    GestureDetector gestureDetector;
    private ImagePagerAdapter pagerAdapter;
    private View nextButton;
    private Context context;
    private ViewPager viewPager;
    private LinearLayout dotContainer;
    private boolean pageLocked = false;
    /**
     * Index of the page whose dot is enabled; onPageSelected reads it to disable the old dot
     * before storing the new index.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // context must be set before initView, because addDots creates the dots with it and the
        // adapter inflates pages with it.
        context = this;
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        dotContainer = (LinearLayout) findViewById(R.id.ll_dotContainer);
        dotContainer.setVisibility(View.GONE);
        // Clearing first keeps the container at exactly one dot per image if initView runs again.
        dotContainer.removeAllViews();
        nextButton = findViewById(R.id.nextBtn);
        nextButton.setOnClickListener(this::onNextClick);
        nextButton.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.photoViewPager);
        addDots();
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // dispatchTouchEvent passes every touch to this detector, so it has to exist once the
        // screen is shown.
        gestureDetector = new GestureDetector(this, new GuideViewTouch());
    }

    private void onNextClick(View v) {
        enterApp();
    }

    private void addDots() {
        // Each dot is a 15 by 15 pixel view with 10 pixels on each side, and all start disabled;
        // the selector background draws the enabled dot differently.
        for (int guide_image : GUIDE_IMAGES) {
            ImageView dotImg = new ImageView(context);
            dotImg.setBackgroundResource(R.drawable.banner_dot_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.leftMargin = 10;
            params.rightMargin = 10;
            dotImg.setLayoutParams(params);
            dotImg.setEnabled(false);
            dotContainer.addView(dotImg);
        }

    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // The object is the page view itself, as returned by instantiateItem, so it can be
            // removed directly.
            view.removeView((View) object);
        }

        @Override
        public int getCount() {
            return GUIDE_IMAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the inflated view as the
            // page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching, so the explicit addView below adds it exactly once.
            View item = LayoutInflater.from(context).inflate(R.layout.item_guide, view, false);
            ImageView element = item.findViewById(R.id.guideImage);
            element.setImageResource(GUIDE_IMAGES[position]);
            // Only the final page (index 5 of six) reacts to a tap; earlier pages clear any
            // listener, so a tap on them does nothing.
            if (position == GUIDE_IMAGES.length - 1) {
                item.setOnClickListener(this::onGuideClick);
            } else {
                item.setOnClickListener(null);
            }
            view.addView(item);
            return item;
        }

        private void onGuideClick(View view) {
            enterApp();
        }
    }

    private void enterApp() {
        // The user goes to the main screen only when the login flag is TRUE and a ticket is
        // stored; a missing flag or an empty ticket leads to login.
        if (Settings.get().isLogin().get() == Boolean.TRUE && !TextUtils.isEmpty(Settings.get().ticket().get())) {
            AppUtil.startActivity(this, MainActivity.class);
        } else {

            AppUtil.startActivity(this, LoginActivity.class);
        }
        // Finishing removes the guide, so going back from the next screen does not return here.
        finish();
    }

    /**
     * 页面切换的执行
     *
     * @param position 当前position
     */
    @Override
    public void onPageSelected(int position) {
        // The dot of the page being left is disabled before the new one is enabled, so at most one
        // dot is enabled.
        this.dotContainer.getChildAt(this.currentPage).setEnabled(false);
        this.dotContainer.getChildAt(position).setEnabled(true);
        this.currentPage = position;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only on the last page and only when it moves left by more than 180
            // px, drifts less than 200 px vertically and is faster than 300 px per second
            // horizontally; for example, a move from x=900 to x=600 covers 300 px and passes the
            // distance test.
            if (viewPager.getCurrentItem() == GUIDE_IMAGES.length - 1 && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(e1.getY() - e2.getY()) < 200 && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                nextButton.performClick();  // 在最后一张图上向左滑动，直接进入
            }
            // Returning false leaves the fling unreported, so dispatchTouchEvent does not turn the
            // event into a cancel and the pager still handles it.
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch passes through the detector first, so flings are seen even when the pager
        // also handles the event.
        if (gestureDetector.onTouchEvent(event)) {
            // 手势已被识别时，将该事件改为取消事件再分发
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }
}
