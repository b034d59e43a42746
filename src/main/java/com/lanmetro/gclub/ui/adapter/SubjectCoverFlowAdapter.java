/*
 * Pages a list of subject models in a ViewPager, building one card per page with a cover image,
 * name and address. instantiateItem inflates the card, adds it to the container and returns the
 * view itself as the page key. isViewFromObject matches that key by identity, and destroyItem
 * removes the same view. The models list is the caller's reference.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.SubjectModel;

import java.util.List;

public class SubjectCoverFlowAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<SubjectModel> models;

    public SubjectCoverFlowAdapter(Context context, List<SubjectModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The modulo keeps the index inside the list; since getCount equals the size, page 2 of 5
        // models maps straight to model 2.
        final SubjectModel model = models.get(position % models.size());


        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.item_cover_subject, container, false);

        ImageView imageView = frameLayout.findViewById(R.id.img_cover);

        TextView tvName = frameLayout.findViewById(R.id.tv_name);

        TextView tvAddress = frameLayout.findViewById(R.id.tv_address);


        // The cover value is joined straight onto the admin base URL with no separator added, so
        // it must fit that base as stored.
        String coverAdr = NetConfig.ADMIN_BASE_URL + model.cover;
        GlideApp.with(context)
                .load(coverAdr)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);

        tvName.setText(model.name);

        tvAddress.setText(model.address);

        // The pager only displays what instantiateItem adds to the container; the returned key
        // alone does not show the page.
        container.addView(frameLayout);

        return frameLayout;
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
