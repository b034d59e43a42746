/*
 * Renders one order in the order list. OrderStateHelper fills the state header and the two action
 * buttons, and a nested RecyclerView lists the order's shop sub-orders. Tapping any shop row opens
 * the detail screen for the whole order. The request manager is taken from the hosting context and
 * passed to the action buttons.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.OrderDetailActivity;
import com.lanmetro.gclub.ui.store.helper.OrderStateHelper;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

import rx.functions.Action0;

@LayoutId(R.layout.item_store_order)
public class OrderHolder extends CommonHolder<StoreOrder> {

    @Singleton
    private Context context;

    /**
     * Stays null unless the item's context implements RxRequestManager, and is passed to
     * bindActions as is.
     */
    @Singleton
    private RxRequestManager requestManager;

    @ViewId(R.id.rv_shops)
    RecyclerView rvShops;

    @ViewId(R.id.actionParent)
    LinearLayout layoutAction;

    @ViewId(R.id.button1)
    TextView btnFirst;

    @ViewId(R.id.button2)
    AppCompatTextView btnSecond;

    @ViewId(R.id.tv_order_state)
    TextView tvOrderState;

    @ViewId(R.id.tv_order_time)
    TextView tvOrderTime;

    @ViewId(2131297957)
    TextView tvOrderStatus;

    @Override
    public void initFields() {
        super.initFields();
        this.context = getItemView().getContext();
        // Set only when the hosting context, usually the screen itself, implements
        // RxRequestManager.
        if (context instanceof RxRequestManager) {
            this.requestManager = (RxRequestManager) context;
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        rvShops.setLayoutManager(new LinearLayoutManager(context));
        rvShops.addItemDecoration(new VerticalSpaceItemDecoration(1));
        rvShops.setHasFixedSize(true);
    }

    @Override
    public void bind(StoreOrder order) {
        // The header and action buttons come from a helper built from this order, so their texts
        // and button setup live outside this class.
        OrderStateHelper stateHelper = OrderStateHelper.of(order);
        stateHelper.bindHeader(tvOrderState, tvOrderStatus, tvOrderTime);
        stateHelper.bindActions(requestManager, layoutAction, btnFirst, btnSecond);

        // A fresh adapter per bind keeps the shops of a previously bound order out of this row.
        CommonAdapter<StoreOrder.ShopOrder, OrderShopHolder> adapter = new CommonAdapter<>(context, OrderShopHolder.class);
        rvShops.setAdapter(adapter);
        adapter.addAll(order.childOrder);
        adapter.notifyDataSetChanged();

        // RecyclerView binds the new rows in its next layout pass rather than inside
        // notifyDataSetChanged, so this listener is already attached by the time they are bound.
        adapter.setOnBindListener((position, shopOrder, shopHolder) -> bindShop(order, position, shopOrder, shopHolder));
    }

    private void bindShop(StoreOrder order, int position, StoreOrder.ShopOrder shopOrder, OrderShopHolder shopHolder) {
        // One action serves both the shop holder's own listener and a tap on the shop row; either
        // way it opens the detail of the whole order, not just that shop.
        Action0 action = () -> openDetail(order);
        shopHolder.setClickListener(action);
        shopHolder.getItemView().setOnClickListener(v -> invokeAction(action, v));
    }

    private void openDetail(StoreOrder order) {
        OrderDetailActivity.start(context, order);
    }

    /**
     * The view argument is ignored; it only lets this method match View.OnClickListener.
     */
    private static void invokeAction(Action0 action, View view) {
        action.call();
    }
}
