/*
 * Feeds a ViewPager with one card per SubjectModel, showing its cover image, name and address.
 * instantiateItem inflates the card, adds it to the container and returns the card itself as the
 * page key. isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.SubjectModel;

import java.util.List;

public class HomeHotActivityAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List<SubjectModel> subjects;
    private Context context;

    public HomeHotActivityAdapter(Context context, List<SubjectModel> subjects) {
        this.context = context;
        this.subjects = subjects;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // With an empty list the count is 0, so instantiateItem and its modulo by the size are
        // never reached.
        return subjects.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // ViewPager only asks for positions below the count, which equals the list size, so the
        // modulo leaves the position unchanged: with 5 subjects, position 3 stays 3.
        SubjectModel model = subjects.get(position % subjects.size());
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.item_home_hot_activity, container, false);
        ImageView coverView = (ImageView) layout.findViewById(R.id.img_cover);
        TextView nameView = (TextView) layout.findViewById(R.id.tv_name);
        TextView addressView = (TextView) layout.findViewById(R.id.tv_address);
        // The cover field is joined directly onto NetConfig.ADMIN_BASE_URL to form the image URL.
        GlideApp.with(context)
                .load(NetConfig.ADMIN_BASE_URL + model.cover)
                .into(coverView);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setAdjustViewBounds(true);
        nameView.setText(model.name);
        addressView.setText(model.address);
        // PagerAdapter needs the page added to the container here, and destroyItem undoes it.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
