/*
 * Binds one product cell with a photo, name, formatted price and sold count, and opens the product
 * detail screen by goods id when the cell is tapped. initFields runs the base class's
 * initialisation first, then captures the context and a Glide request manager. bind reuses these
 * for every item.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.StoreProduct;
import com.lanmetro.gclub.ui.store.StoreProductDetailActivity;
import com.lanmetro.gclub.ui.widget.SquareImageView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_store_product)
public class StoreProductHolder extends CommonHolder<StoreProduct> {

    @ViewId(R.id.iv_photo)
    private SquareImageView photoImage;
    @ViewId(R.id.tv_name)
    private TextView nameText;
    @ViewId(R.id.tv_price)
    private TextView priceText;
    @ViewId(R.id.tv_sold)
    private TextView soldText;
    /**
     * Unlike the other view fields, this one is public, so code outside the holder can reach it.
     * This class sets no listener on it.
     */
    @ViewId(R.id.iv_add)
    public ImageView addButton;

    @Singleton
    private RequestManager requestManager;
    @Singleton
    private Context context;

    @Override
    public void initFields() {
        super.initFields();
        context = getItemView().getContext();
        requestManager = GlideApp.with(context);
    }

    @Override
    public void bind(StoreProduct data) {
        // icon_default shows while the photo loads. dontAnimate drops the crossfade, so a recycled
        // cell swaps its image at once.
        requestManager.load(data.small)
                .apply(RequestOptions.placeholderOf(R.drawable.icon_default).dontAnimate())
                .into(photoImage);

        nameText.setText(data.name);
        priceText.setText(String.format("￥%s", FunctionUtils.formatPrice(data.price)));
        // buy_count is printed through %s, so a null count appears as the text null.
        soldText.setText(String.format("已售出 %s 件", data.buy_count));

        getItemView().setOnClickListener(v -> onProductClick(data, v));
    }

    private void onProductClick(StoreProduct data, View v) {
        StoreProductDetailActivity.start(context, data.goods_id);
    }
}
