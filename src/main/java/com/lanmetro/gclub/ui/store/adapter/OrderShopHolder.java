/*
 * Renders one shop's section of a store order: the store name, the item count and the amount to
 * pay, plus a nested vertical list of that shop's products drawn with OrderShopProductHolder.
 * initFields captures the item view's context, and setupViews relies on it to configure the nested
 * list. bind then fills the text and builds a fresh product adapter. A tap on any product row
 * becomes one Action0 callback, set through setClickListener, and the callback does not learn
 * which product was tapped.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.util.FunctionUtils;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

import rx.functions.Action0;

@LayoutId(R.layout.item_store_order_shop)
public class OrderShopHolder extends CommonHolder<StoreOrder.ShopOrder> {
    @ViewId(R.id.tv_store_name)
    TextView storeName;
    @ViewId(R.id.tv_goods_count)
    TextView goodsCount;
    @ViewId(R.id.tv_price)
    TextView payMoney;
    @ViewId(R.id.rv_goods)
    RecyclerView goodsList;
    @Singleton
    private Context context;
    private Action0 clickListener;

    @Override
    public void initFields() {
        context = getItemView().getContext();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // setHasFixedSize(true) below tells RecyclerView that changes to the adapter's contents do
        // not change the list's own size, so it can skip a relayout.
        goodsList.setLayoutManager(new LinearLayoutManager(context));
        // The spacing decoration is added here, once per holder, and not in bind, so that
        // rebinding a reused holder does not stack extra spacing.
        goodsList.addItemDecoration(new VerticalSpaceItemDecoration(1));
        goodsList.setHasFixedSize(true);
    }

    @Override
    public void bind(StoreOrder.ShopOrder data) {
        payMoney.setText(FunctionUtils.formatMoney(data.need_pay_money));
        // goods_num is inserted as text, so 3 gives "共 3 件".
        goodsCount.setText(String.format("共 %s 件", data.goods_num));
        storeName.setText(data.store_name);
        // A new adapter is built on every bind so that a reused holder never shows the previous
        // shop's products.
        CommonAdapter adapter = new CommonAdapter<>(context, OrderShopProductHolder.class);
        goodsList.setAdapter(adapter);
        adapter.addAll(data.itemList);
        adapter.notifyDataSetChanged();
        // The cast gives the lambda its generic item type because the adapter is raw.
        // onProductClick ignores both the index and the product.
        adapter.setOnItemClickListener((CommonAdapter.OnItemClickListener<StoreOrder.Product>) this::onProductClick);
    }

    private void onProductClick(int index, StoreOrder.Product data) {
        if (clickListener != null) {
            clickListener.call();
        }
    }

    /**
     * Passing null turns product taps into no-ops, because of the null check in onProductClick.
     */
    protected void setClickListener(final Action0 clickListener) {
        this.clickListener = clickListener;
    }
}
