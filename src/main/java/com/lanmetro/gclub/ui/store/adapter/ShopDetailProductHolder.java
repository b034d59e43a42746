/*
 * Shows one product tile on a store's detail page with its image, name and price, and opens that
 * product's detail screen when tapped. initFields builds the Glide manager and the context from
 * the item view's context, and bind uses both.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.ShopDetailProduct;
import com.lanmetro.gclub.ui.store.StoreProductDetailActivity;
import com.lanmetro.gclub.ui.widget.SquareImageView;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_store_detail_product)
public class ShopDetailProductHolder extends CommonHolder<ShopDetailProduct> {
    /**
     * 商品照片
     */
    @ViewId(R.id.squareImageView)
    SquareImageView photo;
    /**
     * 商品名
     */
    @ViewId(R.id.tv_name)
    TextView nameText;
    /**
     * 商品价格
     */
    @ViewId(R.id.tv_price)
    TextView priceText;
    /**
     * Glide
     */
    @Singleton
    private RequestManager glide;
    @Singleton
    private Context context;

    @Override
    public void initFields() {
        super.initFields();
        glide = GlideApp.with(getItemView().getContext());
        context = getItemView().getContext();
    }

    @Override
    public void bind(ShopDetailProduct data) {
        // Loads the small image and falls back to icon_default if loading fails.
        glide.load(data.small)
                .apply(RequestOptions.errorOf(R.drawable.icon_default))
                .into(photo);
        nameText.setText(data.name);
        // The price is shown as received, with only a ￥ prefix and no FunctionUtils formatting.
        priceText.setText(String.format("￥%s", data.price));
        // The listener is replaced on every bind so the lambda captures the current product, not
        // one from an earlier bind.
        getItemView().setOnClickListener(it -> openProductDetail(data, it));
    }

    private void openProductDetail(ShopDetailProduct data, View it) {
        // Only goods_id is passed to the detail screen.
        StoreProductDetailActivity.start(context, data.goods_id);
    }
}
