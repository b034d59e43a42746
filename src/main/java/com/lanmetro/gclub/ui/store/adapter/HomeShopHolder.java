/*
 * Shows a recommended product card together with its store. initFields stores the item's context
 * and a Glide request manager, setupViews binds the views through ButterKnife, and bind loads both
 * images and fills the text. Tapping the product area opens the product detail screen for
 * goods_id, and tapping the shop area opens the shop detail screen for store_id. bind and both
 * click handlers read context and glide, so initFields must have run before them.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.StoreProduct;
import com.lanmetro.gclub.ui.store.StoreProductDetailActivity;
import com.lanmetro.gclub.ui.store.SurroundShopDetailActivity;
import com.lanmetro.gclub.ui.widget.RoundedImageView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_store_home_recommend)
public class HomeShopHolder extends CommonHolder<StoreProduct> {

    @Singleton
    private RequestManager glide;

    @Singleton
    private Context context;

    @BindView(R.id.iv_store)
    ImageView mIvStore;

    @BindView(R.id.iv_goods)
    RoundedImageView mIvGoods;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_sold)
    TextView mTvSold;

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.layout_product)
    ViewGroup mLayoutProduct;

    @BindView(R.id.layout_shop)
    ViewGroup mLayoutShop;

    @Override
    public void setupViews() {
        // ButterKnife fills the @BindView fields through HomeShopHolder_ViewBinding, using the
        // item view as the root for the lookups.
        ButterKnife.bind(this, getItemView());
    }

    @Override
    public void initFields() {
        this.context = getItemView().getContext();
        // GlideApp.with ties image loads to the lifecycle of this context.
        this.glide = GlideApp.with(context);
    }

    @Override
    public void bind(StoreProduct product) {
        // icon_default is shown if loading the product's small image fails.
        glide.load(product.small)
                .apply(RequestOptions.errorOf(R.drawable.icon_default))
                .into(mIvGoods);

        glide.load(product.store_logo)
                .apply(RequestOptions.errorOf(R.drawable.icon_default))
                .into(mIvStore);

        mTvName.setText(product.name);
        mTvStoreName.setText(product.store_name);
        // The price string comes from FunctionUtils.formatPrice and gets a "￥" prefix.
        mTvPrice.setText(String.format("￥%s", FunctionUtils.formatPrice(product.price)));
        mTvSold.setText(String.format("已售 %s 件", product.buy_count));

        // Listeners are set again on every bind, so each lambda captures the product this row
        // currently shows.
        mLayoutProduct.setOnClickListener(v->openGoodsDetail(product, v));
        mLayoutShop.setOnClickListener(v->openShopDetail(product, v));
    }

    /**
     * Uses the context stored in initFields, not the tapped view.
     */
    private void openGoodsDetail(StoreProduct product, View view) {
        StoreProductDetailActivity.start(context, product.goods_id);
    }

    private void openShopDetail(StoreProduct product, View view) {
        SurroundShopDetailActivity.start(context, product.store_id);
    }
}
