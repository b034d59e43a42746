/*
 * Fills one cell of the store home category grid with a round image and a caption. After the
 * adapter library injects the holder's views, ButterKnife binds the two view fields. initFields
 * then builds a Glide request manager from the item view's context, and bind uses it to load each
 * category image.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.ProductCategory;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.holder.CommonHolder;

/**
 * 功能：商城首页中的商品分类
 */
@LayoutId(R.layout.item_store_home_category)
public class StoreCategoryHolder extends CommonHolder<ProductCategory> {

    /**
     * Its id comes from the com.velnoro.views R class, unlike the text view's id.
     */
    @BindView(com.velnoro.views.R.id.image)
    CircleImageView mImage;
    @BindView(R.id.text)
    TextView mText;

    @Singleton
    private RequestManager requestManager;


    @Override
    public void onViewsInjected() {
        super.onViewsInjected();
        ButterKnife.bind(this, getItemView());
    }

    @Override
    public void initFields() {
        super.initFields();
        requestManager = Glide.with(getItemView().getContext());
    }

    @Override
    public void bind(ProductCategory data) {
        // An entry without a category id is the "more" button
        if (TextUtils.isEmpty(data.cat_id)) {
            mImage.setImageResource(R.drawable.ic_btn_more);
            mText.setText("更多");
        } else {
            requestManager.load(data.image).into(mImage);
            mText.setText(data.name);
        }
    }
}
