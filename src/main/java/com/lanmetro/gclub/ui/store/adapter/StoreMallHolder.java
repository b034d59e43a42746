/*
 * Binds one entry of the store home mall list as an icon and a label. An entry with an empty
 * sclassify_id gets the fixed local surround icon and label. Any other entry loads its image from
 * the network and shows its classify_name. setupViews fills the view fields before bind runs.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.ShopMall;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_store_home_mall_list)
public class StoreMallHolder extends CommonHolder<ShopMall> {

    @BindView(R.id.image)
    AppCompatImageView mImage;
    @BindView(R.id.text)
    TextView mText;

    @Override
    public void setupViews() {
        super.setupViews();
        // Fills the @BindView fields from the root view; mImage and mText are null until this
        // runs.
        ButterKnife.bind(this, getItemView());
    }

    @Override
    public void bind(ShopMall data) {
        // TextUtils.isEmpty treats null and "" alike, so both take the fixed local branch.
        if (TextUtils.isEmpty(data.sclassify_id)) {
            mImage.setImageResource(R.drawable.ic_store_surround);
            mText.setText("周边");
        } else {
            // The same circle drawable is passed to both errorOf and placeholder.
            RequestOptions options = RequestOptions.errorOf(R.drawable.shape_circle_icon_place_holder)
                    .placeholder(R.drawable.shape_circle_icon_place_holder);

            // asBitmap decodes a static bitmap, so an animated image shows only its first frame.
            GlideApp.with(getItemView())
                    .asBitmap()
                    .load(data.image)
                    .apply(options)
                    .into(mImage);

            mText.setText(data.classify_name);
        }
    }
}
