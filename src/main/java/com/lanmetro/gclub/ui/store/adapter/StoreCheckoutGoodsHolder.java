/*
 * Standalone view wrapper, outside any adapter, for one goods row on the order confirmation
 * screen. The constructor inflates the item_store_checkout_goods layout and binds the view fields
 * through ButterKnife. The caller then calls bindGoods or bindProduct and adds getItemView() to
 * its own container. Both bind methods return this, so construction and binding can be chained.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.CheckoutStore;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.ui.widget.SquareImageView;
import com.lanmetro.gclub.util.FunctionUtils;

/** 确认订单商品列表 */

public class StoreCheckoutGoodsHolder {
    @BindView(R.id.iv_photo)
    SquareImageView mIvPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_spec)
    TextView mTvSpec;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    private final View itemView;
    private final Context context;

    public StoreCheckoutGoodsHolder(Context context) {
        // The view is inflated with a null parent, so the root's layout params take effect only
        // once the caller adds the view to a parent.
        this.itemView = View.inflate(context, R.layout.item_store_checkout_goods, null);
        this.context = context;
        // Binding must come after inflation because the fields are looked up in itemView.
        ButterKnife.bind(this, this.itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Checkout goods prices go through formatMoney.
     */
    public StoreCheckoutGoodsHolder bindGoods(CheckoutStore.Goods goods) {
        GlideApp.with(context)
                .load(goods.image_default)
                .into(mIvPhoto);
        mTvName.setText(goods.name);
        // The spec line is always hidden here, for both goods and products.
        mTvSpec.setVisibility(View.GONE);
        mTvPrice.setText(String.format("￥%s", FunctionUtils.formatMoney(goods.price)));
        mTvNum.setText(String.format("× %s", goods.num));
        return this;
    }

    public StoreCheckoutGoodsHolder bindProduct(StoreOrder.Product product) {
        GlideApp.with(context)
                .load(product.image)
                .into(mIvPhoto);
        mTvName.setText(product.name);
        mTvSpec.setVisibility(View.GONE);
        // Order products go through formatPrice instead, the same as in OrderShopProductHolder.
        mTvPrice.setText(String.format("￥%s", FunctionUtils.formatPrice(product.price)));
        mTvNum.setText(String.format("× %s", product.num));
        return this;
    }
}
