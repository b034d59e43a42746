/*
 * Shows a swipeable row of images built from banner entries, with one indicator dot per image. It
 * advances one page every 6 seconds, going back to the first page after the last. setImageRes
 * stores the list and rebuilds everything: it inflates the layout once, makes one ImageView and
 * one dot per entry, and installs a fresh adapter and page listener before posting the advance
 * task. imageViewList is shared by the adapter, the task and the page listener, and touches pause
 * or re-post the task.
 */
package com.lanmetro.gclub.ui.view;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.mglibrary.imageloader.MGImageLoader;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.RspBanner;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.util.FunctionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告条，滚动，手势
 */
public class Banner extends FrameLayout {
    /**
     * Holds the caller's list by reference, so the clear in resetBanner empties the caller's list
     * too.
     */
    List<RspBanner.DataBean.Recommend0Bean> bannerImages;
    private boolean autoRun;

    public void setImageRes(List<RspBanner.DataBean.Recommend0Bean> bannerImages) {
        this.bannerImages = bannerImages;
        initView();
    }

    public void resetBanner() {
        // Removes the advance posted through the pager before the pages are torn down.
        if (bannerViewPager != null && bannerTask != null) {
            bannerViewPager.removeCallbacks(bannerTask);
        }
        if (null != dotContainer) {
            dotContainer.removeAllViews();
        }
        if (null != imageViewList) {
            imageViewList.clear();
        }
        // imageViewList is already empty, so the adapter now reports zero pages.
        notifyBannerDataSetChanged();
        if (null != bannerImages) {
            bannerImages.clear();
        }
    }

    private ViewPager bannerViewPager;
    private List<ImageView> imageViewList;
    /**
     * Index of the enabled dot; reset to 0 on every rebuild so it stays a valid child index.
     */
    private int previousPointPosition = 0;
    private LinearLayout dotContainer;
    private Context mContext;

    /**
     * The other two constructors chain here, so imageViewList exists before setImageRes can use
     * it.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initData();
    }

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initData() {
        imageViewList = new ArrayList<>();
    }


    private BannerViewPagerAdapter adapter;

    private void initView() {
        imageViewList.clear();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // bannerViewPager is null only before the first build, so the layout is inflated once;
        // later rebuilds reuse it.
        if (bannerViewPager == null) {
            inflater.inflate(R.layout.custom_banner_view, this, true);
        }
        bannerViewPager = (ViewPager) findViewById(R.id.vp_banner);
        dotContainer = (LinearLayout) findViewById(R.id.ll_dotContainer);
        dotContainer.removeAllViews();
        previousPointPosition = 0;
        for (final RspBanner.DataBean.Recommend0Bean bannerImage : bannerImages) {
            ImageView imageView;

            final String imageUrl = bannerImage.getUrl();
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each image opens its own entry's url when tapped.
                    UIHelper.openUrl(mContext, imageUrl);
                }
            });

            // An entry with no image name gets the default drawable. Otherwise the full url comes
            // from FunctionUtils.getImageUrl, with the same drawable as placeholder.
            if (!TextUtils.isEmpty(bannerImage.getImage())) {
                MGImageLoader.loadImage(imageView, FunctionUtils.getImageUrl(bannerImage.getImage()), R.drawable.banner_default);
            } else {
                imageView.setImageResource(R.drawable.banner_default);
            }

            imageViewList.add(imageView);

            ImageView point = new ImageView(mContext);
            point.setBackgroundResource(R.drawable.banner_dot_selector);
            // Dimensions are converted to pixels and truncated to int. The same value serves as
            // the dot's width and height.
            int radius = (int) getResources().getDimension(R.dimen.indicator);
            int margin = (int) getResources().getDimension(R.dimen.indicator_margin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(radius, radius);
            params.leftMargin = margin;
            params.rightMargin = margin;
            point.setLayoutParams(params);
            // Every dot starts disabled; onPageSelected enables the one for the shown page.
            point.setEnabled(false);
            dotContainer.addView(point);
        }

        // One image hides the dots but keeps their space. Zero or several images leave the
        // container visible.
        if (imageViewList.size() == 1) {
            dotContainer.setVisibility(INVISIBLE);
        } else {
            dotContainer.setVisibility(VISIBLE);
        }

        adapter = new BannerViewPagerAdapter();
        bannerViewPager.setAdapter(adapter);
        // Cleared first so each rebuild leaves exactly one listener on the pager.
        bannerViewPager.clearOnPageChangeListeners();
        bannerViewPager.addOnPageChangeListener(new BannerPageChangeListener());
        bannerViewPager.setCurrentItem(0);

        bannerTask = new BannerTask();
        // The first advance comes 6000 ms after a rebuild.
        bannerViewPager.postDelayed(bannerTask, 6 * 1000);

    }

    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Turns off the old dot before turning on the new one, then remembers the new position
            // for the next change.
            dotContainer.getChildAt(previousPointPosition).setEnabled(false);
            dotContainer.getChildAt(position).setEnabled(true);
            previousPointPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Pages are the prebuilt ImageViews, added to and removed from the container by position.
     * isViewFromObject compares by identity because instantiateItem returns the view itself.
     */
    private class BannerViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViewList.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViewList.get(position));
            return imageViewList.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * banner 滚动刷新
     */
    BannerTask bannerTask;

    class BannerTask implements Runnable {
        @Override
        public void run() {
            if (bannerViewPager == null)
                return;
            int currentItem = bannerViewPager.getCurrentItem();
            // Removes any pending copy before re-posting, so only one copy stays queued on this
            // view and the cycle keeps going.
            removeCallbacks(bannerTask);
            postDelayed(bannerTask, 6 * 1000);
            // With 3 images, item 2 goes back to 0, and item 0 moves to 1.
            if (currentItem == imageViewList.size() - 1) {
                bannerViewPager.setCurrentItem(0);
            } else {
                bannerViewPager.setCurrentItem(currentItem + 1);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and move cancel the pending advance, so it cannot fire during a touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(bannerTask);
                break;
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(bannerTask);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both re-post it, so auto-advance resumes 6 s after the touch ends.
                postDelayed(bannerTask, 6 * 1000);
                break;
            case MotionEvent.ACTION_UP:
                postDelayed(bannerTask, 6 * 1000);
                break;
        }
        // Returns false so the event is not consumed here.
        return false;
    }

    public void notifyBannerDataSetChanged() {
        // The adapter exists only after the first setImageRes, so before then this does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
