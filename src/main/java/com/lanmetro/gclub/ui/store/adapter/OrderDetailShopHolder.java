/*
 * Shows one shop's share of an order: the store name, a nested list of its products, and a price
 * breakdown. initFields keeps the item context, which setupViews and bind both read. setupViews
 * configures the inner RecyclerView once, and bind gives it a new adapter filled with the shop's
 * items. The price block is shown only when OrderStateHelper reports that the status is pending
 * payment, and is hidden otherwise.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.helper.OrderStateHelper;
import com.lanmetro.gclub.util.FunctionUtils;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_store_order_detail_shop)
public class OrderDetailShopHolder extends CommonHolder<StoreOrder.ShopOrder> {

    @ViewId(R.id.tv_store_name)
    TextView tvStoreName;

    @ViewId(R.id.rv_goods)
    RecyclerView rvGoods;

    @ViewId(R.id.tv_price_total)
    TextView tvPriceTotal;

    @ViewId(R.id.tv_price_delivery)
    TextView tvPriceDelivery;

    @ViewId(R.id.tv_price_coupon)
    TextView tvPriceCoupon;

    @ViewId(R.id.tv_price_point)
    TextView tvPricePoint;

    @ViewId(R.id.tv_price_actual)
    TextView tvPriceActual;

    @Singleton
    private Context context;

    @ViewId(R.id.layout_price)
    LinearLayout layoutPrice;

    @Override
    public void initFields() {
        // setupViews builds the layout manager with this context, and bind uses it for the adapter
        // and colours.
        context = getItemView().getContext();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        // Kept out of bind, which would stack one more decoration each time a row is bound.
        rvGoods.addItemDecoration(new VerticalSpaceItemDecoration(1));
        // The inner list does not scroll on its own, so scrolling goes to the enclosing list.
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setHasFixedSize(true);
    }

    @Override
    public void bind(StoreOrder.ShopOrder shopOrder) {
        tvStoreName.setText(shopOrder.store_name);

        // A fresh adapter per bind means the products of a previously bound shop never remain in
        // the list.
        CommonAdapter<StoreOrder.Product, OrderShopProductHolder> adapter = new CommonAdapter<>(context, OrderShopProductHolder.class);
        rvGoods.setAdapter(adapter);

        //状态为5时每个商品都显示附加视图
        if ("5".equals(shopOrder.status)) {
            // The flag is set on the order's own product objects, so it stays true on them after
            // this bind.
            for (StoreOrder.Product product : shopOrder.itemList) {
                product.isShowView = true;
            }
        }
        adapter.addAll(shopOrder.itemList);
        adapter.notifyDataSetChanged();

        if (OrderStateHelper.isPendingPayment(shopOrder.status)) {//显示店铺价格信息
            layoutPrice.setVisibility(View.VISIBLE);

            // Every amount goes through FunctionUtils.formatAmount; the coupon and points lines
            // add a minus sign because they are deductions.
            tvPriceTotal.setText(String.format("￥%s", FunctionUtils.formatAmount(shopOrder.goods_amount)));
            tvPriceDelivery.setText(String.format("￥%s", FunctionUtils.formatAmount(shopOrder.shipping_amount)));
            tvPriceActual.setText(String.format("￥%s", FunctionUtils.formatAmount(shopOrder.need_pay_money)));
            tvPriceCoupon.setText(String.format("-￥%s", FunctionUtils.formatAmount(shopOrder.discount)));
            tvPricePoint.setText(String.format("-￥%s", FunctionUtils.formatAmount(shopOrder.pointDiscount)));

            // A zero discount is shown in the neutral text colour, and any other value in
            // orange-yellow.
            tvPriceCoupon.setTextColor(shopOrder.discount == 0 ? ContextCompat.getColor(context, R.color.text_444_color) : ContextCompat.getColor(context, R.color.orange_yellow));
            // The points line's colour follows consumepoint, not the pointDiscount amount shown:
            // consumepoint 0 gives the neutral colour.
            tvPricePoint.setTextColor(shopOrder.consumepoint == 0 ? ContextCompat.getColor(context, R.color.text_444_color) : ContextCompat.getColor(context, R.color.orange_yellow));

        } else {//不显示店铺价格信息
            // GONE also removes the block's space from the layout.
            layoutPrice.setVisibility(View.GONE);
        }
    }
}
