/*
 * Shows a swipeable full-screen gallery of photos whose URLs arrive in the launching intent,
 * opening at a given index and keeping a "current of total" title in sync as pages change.
 * onCreate reads the extras first, binds views, and then builds the pager, so setupViewPager can
 * use both the URL list and the bound views. Each page is a zoomable PhotoView with a centred
 * progress view on top. Any route out (back icon, tapping the root view, tapping a photo, or the
 * back key) goes through onBackPressed, which plays the scale-out animation and finishes.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

@SuppressWarnings("ConstantConditions")
public class PreviewActivity extends BaseActivity {

    /**
     * Intent extra keys; readIntentExtras reads back exactly the keys that start() writes.
     */
    public static final String PHOTO_URLS_KEY = "PHOTO_URLS";
    public static final String PHOTO_POSITION_KEY = "PHOTO_POSITION";
    public static final String IS_LOCAL_PHOTO_KEY = "IS_LOCAL_PHOTO";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    private ArrayList<String> photoUrls;
    private boolean isLocalPhoto;
    /**
     * Zero-based index of the page to open first; defaults to 0 when the extra is missing.
     */
    private int position = 0;

    /**
     * Always launches in remote mode (IS_LOCAL_PHOTO false), so pages load through the branch that
     * hides the progress view when the image is ready.
     */
    public static void start(Context from, ArrayList<String> photoUrls, int position) {
        Intent starter = new Intent(from, PreviewActivity.class);
        starter.putExtra(IS_LOCAL_PHOTO_KEY, false);
        starter.putExtra(PHOTO_POSITION_KEY, position);
        starter.putStringArrayListExtra(PHOTO_URLS_KEY, photoUrls);
        from.startActivity(starter);
    }

    protected void readIntentExtras() {
        photoUrls = getIntent().getStringArrayListExtra(PHOTO_URLS_KEY);
        position = getIntent().getIntExtra(PHOTO_POSITION_KEY, 0);
        isLocalPhoto = getIntent().getBooleanExtra(IS_LOCAL_PHOTO_KEY, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        readIntentExtras();
        ButterKnife.bind(this);
        setupViewPager();
    }

    /**
     * The back icon and the root view share one handler, so a tap on either closes the preview.
     */
    @OnClick({R.id.img_back, R.id.root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.root:
                onBackPressed();
                break;
        }
    }

    /**
     * Does not call super; it sets the exit animation and finishes directly, so every close path
     * gets the same animation.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(0, R.anim.scale_out_to_bounds);
        finish();
    }

    private void setupViewPager() {
        // Without a URL list the pager gets no adapter and the title is never set, so the screen
        // shows only the layout.
        if (photoUrls == null) {
            return;
        }

        // The format string gets a one-based position and the total, e.g. position 2 with 5 URLs
        // passes 3 and 5.
        mTxtTitle.setText(getString(R.string.preview_photo_position, position + 1, photoUrls.size()));

        PreviewPagerAdapter adapter = new PreviewPagerAdapter(photoUrls);
        mViewPager.setAdapter(adapter);
        // Set after the adapter is attached so the requested index exists; an index past the end
        // is left for ViewPager to handle.
        mViewPager.setCurrentItem(position);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Recomputes the title on every page change, using the same one-based formula as
                // the first title.
                mTxtTitle.setText(getString(R.string.preview_photo_position, i + 1, photoUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Each page's key object is its own RelativeLayout root, which is why isViewFromObject
     * compares by identity and destroyItem removes the object as a view.
     */
    class PreviewPagerAdapter extends PagerAdapter {

        private List<String> photoUrls;

        PreviewPagerAdapter(List<String> photoUrls) {
            this.photoUrls = photoUrls;
        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RelativeLayout layout = new RelativeLayout(container.getContext());

            View progressView = View.inflate(container.getContext(), R.layout.progress_load_image, null);
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The photo fills the page and is added before the progress view, so the progress view
            // draws on top of it.
            layout.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(progressView, params);

            // The page must be added to the container before it is returned; ViewPager does not
            // add it itself.
            container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setMaximumScale(5f);

            // The local branch loads straight into the PhotoView and never touches the progress
            // view, unlike the remote branch below.
            if (isLocalPhoto) {
                GlideApp.with(PreviewActivity.this.mActivity)
                        .load(photoUrls.get(position))
                        .into(photoView);
            } else {
                String photoUrl = photoUrls.get(position);
                GlideApp.with(PreviewActivity.this.mActivity)
                        .load(photoUrl)
                        .apply(RequestOptions.noTransformation())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                photoView.setImageDrawable(resource);
                                progressView.setVisibility(View.GONE);
                            }
                        });
            }

            // Tapping the photo closes the whole preview, not just the current page.
            photoView.setOnViewTapListener(this::onPhotoTap);
            return layout;
        }

        private void onPhotoTap(View view, float x, float y) {
            PreviewActivity.this.onBackPressed();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
