/*
 * Supplies the pages of a looping banner carousel from a list of Model entries, each holding an
 * image URL and an optional click action. setModels stores the list and refreshes the pager,
 * getRealCount reports how many real pages exist, and getView builds a new full-size ImageView for
 * a position, loading its image through Glide or showing a default drawable.
 */
package com.lanmetro.gclub.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {

    /**
     * Held by reference, so setModels, getModels and clearModels all act on the caller's own list;
     * null means zero pages.
     */
    private List<Model> models;

    public BannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    // 创建单页视图
    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        // A new view is built on every call, and the position must be a valid index into models.
        final Model model = models.get(position);
        String url = model.url;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.banner_default);
        } else {
            // A failed load also falls back to banner_default, so empty URLs and broken ones look
            // the same.
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .apply(RequestOptions.errorOf(R.drawable.banner_default))
                    .into(imageView);
        }

        //点击事件
        final Runnable action = model.action;
        if (action != null)
            imageView.setOnClickListener(v -> runAction(action, v));

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private static void runAction(Runnable action, View v) {
        action.run();
    }

    // 实际页数
    @Override
    public int getRealCount() {
        return models == null ? 0 : models.size();
    }

    public static class Model {
        // 图片链接，为空时显示默认图片
        public String url;
        // 点击事件，如果没有，为null
        public Runnable action;

        public Model(String url, Runnable action) {
            this.url = url;
            this.action = action;
        }
    }


    public List<Model> getModels() {
        return models;
    }

    /**
     * Empties the list without notifying the pager, so the caller must refresh it; it does nothing
     * when no list was set.
     */
    public void clearModels() {
        if (models != null)
            models.clear();
    }
}
