/*
 * Supplies image pages to a RollPagerView through LoopPagerAdapter. getRealCount reports the real
 * number of URLs, and getView builds a new ImageView for each page index it is given. Each image
 * loads through Glide, with placeholderResId as the error image. A click handler is attached only
 * if a listener was already set when the page was built.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends LoopPagerAdapter {
    private List<String> imageUrls;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int placeholderResId;
    private OnImageClick clickListener;

    public ImagePagerAdapter(RollPagerView viewPager, List<String> imageUrls) {
        super(viewPager);
        this.imageUrls = imageUrls;
    }

    public ImagePagerAdapter(RollPagerView viewPager, List<String> imageUrls, int placeholderResId) {
        super(viewPager);
        this.imageUrls = imageUrls;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView iv = new ImageView(container.getContext());
        // position is used directly as an index into imageUrls.
        final String imgUrl = imageUrls.get(position);
        GlideApp.with(iv.getContext())
                .load(ApiUtils.getImageUrl(imgUrl))
                .apply(RequestOptions.errorOf(placeholderResId))
                .into(iv);

        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

        iv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The listener is read at build time. Pages built before setOnImageClickListener get no
        // click handler, and setting it later does not change them.
        if (clickListener != null) {
            iv.setOnClickListener(v -> {
                clickListener.onClick(position);
            });
        }
        return iv;
    }

    public void setOnImageClickListener(OnImageClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public interface OnImageClick {
        void onClick(int position);
    }
}
