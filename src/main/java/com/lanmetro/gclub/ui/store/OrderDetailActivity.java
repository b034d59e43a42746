/*
 * Shows a store order's details, either by rendering an order passed in the Intent or by fetching
 * one by id through the pop API. The result goes to OrderStateHelper, which fills the address,
 * price, header and action views, and the child orders are listed in a RecyclerView. The orderId
 * field ties the paths together: it is set on start or derived in reloadOrder, then reused by
 * pull-to-refresh and by RefreshOrderStatus events. Every load path ends in showOrder, which also
 * stops the refresh spinner.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.adapter.OrderDetailShopHolder;
import com.lanmetro.gclub.ui.store.helper.OrderStateHelper;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

public class OrderDetailActivity extends BaseActivity {
  @BindView(R.id.tv_order_number)
  TextView mTvOrderNumber;
  @BindView(R.id.tv_order_time)
  TextView mTvOrderTime;
  @BindView(R.id.tv_status)
  TextView mTvStatus;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.tv_address_detail)
  TextView mTvAddressDetail;
  @BindView(R.id.refreshLayout)
  PrimaryRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_orders)
  RecyclerView mRvOrders;
  /**
   * The order passed through the Intent, if any; reloadOrder falls back to it to derive an id
   * while orderId is still empty.
   */
  private StoreOrder order;
  /**
   * Kept so the spacing decoration is added to the list only once, even though showOrder runs
   * again on every reload.
   */
  private VerticalSpaceItemDecoration spaceDecoration;
  @BindView(R.id.tv_price_total)
  TextView mTvPriceTotal;
  @BindView(R.id.layout_ship)
  LinearLayout mLayoutShip;
  @BindView(R.id.tv_price_ship)
  TextView mTvPriceShip;
  @BindView(R.id.tv_price_coupon_pay)
  TextView mTvPriceCouponPay;
  @BindView(R.id.layout_coupon_footer)
  LinearLayout mLayoutCouponFooter;
  @BindView(R.id.tv_price_point_pay)
  TextView mTvPricePointPay;
  @BindView(R.id.layout_point_footer)
  LinearLayout mLayoutPointFooter;
  @BindView(R.id.tv_footer_price)
  TextView mTvFooterPrice;
  @BindView(R.id.layoutFooterPrice)
  LinearLayout mLayoutFooterPrice;
  @BindView(R.id.layout_actual_price)
  LinearLayout mLayoutActualPrice;
  @BindView(R.id.tv_price_actual)
  TextView mTvPriceActual;
  @BindView(R.id.button1)
  AppCompatTextView mButton1;
  @BindView(R.id.button2)
  AppCompatTextView mButton2;
  @BindView(R.id.layoutAction)
  LinearLayout mLayoutAction;
  @BindView(R.id.tv_turned_desc)
  TextView mTurnedDesc;

  private static final String EXTRA_ORDER = "mOrder";
  private static final String EXTRA_ORDER_ID = "mOrderId";
  /**
   * Id used for every server fetch; it stays null while an order passed in is shown directly,
   * until reloadOrder derives one.
   */
  private String orderId;

  public static void start(Context context, StoreOrder order) {
    Intent intent = new Intent(context, OrderDetailActivity.class);
    intent.putExtra(EXTRA_ORDER, order);
    context.startActivity(intent);
  }

  public static void start(Context context, String orderId) {
    Intent intent = new Intent(context, OrderDetailActivity.class);
    intent.putExtra(EXTRA_ORDER_ID, orderId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_detail);
    ButterKnife.bind(this);

    // Pull-to-refresh reuses reloadOrder, so refreshes and status events fetch the order the same
    // way.
    mRefreshLayout.setOnRefreshListener(this::reloadOrder);

    order = (StoreOrder) getIntent().getSerializableExtra(EXTRA_ORDER);
    if (order != null) {
      // When the first child order has status "7", the passed order is fetched again by that
      // child's id; any other status is rendered from the Intent copy with no request. This step
      // expects childOrder to hold at least one entry.
      if (FunctionUtils.isEqual(order.childOrder.get(0).status, "7")) {
        orderId = order.childOrder.get(0).order_id;
      } else {
        showOrder(order);
        return;
      }
    } else {
      orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
    }

    // With neither a usable order nor an id extra, only a toast is shown and the screen stays
    // empty.
    if (!TextUtils.isEmpty(orderId)) {
      exec(ApiKt.getPopApi().orderDetail(orderId), this::showOrder);
    } else {
      ToastUtil.show("订单数据不存在");
    }
  }

  private void showOrder(StoreOrder order) {
    // Runs for the first load and for every refresh, so it first ends any running refresh
    // animation.
    mRefreshLayout.setRefreshing(false);

    OrderStateHelper helper = OrderStateHelper.of(order);
    // Hidden before the helper binds; bindPayAmount below receives this same layout.
    mLayoutFooterPrice.setVisibility(View.GONE);
    mTvName.setText(helper.getShipName());
    mTvPhone.setText(helper.getShipMobile());
    mTvAddressDetail.setText(helper.getFullAddress());
    helper.bindGoodsAmount(mTvPriceTotal);
    helper.bindShippingAmount(mLayoutShip, mTvPriceShip);
    helper.bindDiscount(mTvPriceCouponPay);
    helper.bindPointDiscount(mTvPricePointPay);
    helper.bindNeedPay(mLayoutActualPrice, mTvPriceActual);
    helper.bindPayAmount(mLayoutFooterPrice, mTvFooterPrice);
    helper.bindHeader(mTvOrderNumber, mTvStatus, mTvOrderTime);
    helper.bindActions(this, mLayoutAction, mButton1, mButton2);

    // A new adapter is built on each call, so a reload replaces the list contents instead of
    // appending to them.
    CommonAdapter adapter = new CommonAdapter<>(this,
        OrderDetailShopHolder.class);
    mRvOrders.setLayoutManager(new LinearLayoutManager(this));
    mRvOrders.setHasFixedSize(true);
    mRvOrders.setNestedScrollingEnabled(false);
    // Adding the decoration on every call would stack extra spacing on each reload, hence the null
    // check.
    if (spaceDecoration == null) {
      spaceDecoration = new VerticalSpaceItemDecoration(4);
      mRvOrders.addItemDecoration(spaceDecoration);
    }
    mRvOrders.setAdapter(adapter);
    adapter.addAll(order.childOrder);
    adapter.notifyDataSetChanged();
    // 状态为 7 且有卖家备注时显示备注
    if (order.childOrder != null &&
        order.childOrder.size() != 0 &&
        "7".equals(order.childOrder.get(0).status) &&
        !TextUtils.isEmpty(order.childOrder.get(0).seller_remark)) {
      mTurnedDesc.setVisibility(View.VISIBLE);
      mTurnedDesc.setText(order.childOrder.get(0).seller_remark);
    } else {
      // Hidden explicitly so that a note from an earlier load does not stay visible after a
      // reload.
      mTurnedDesc.setVisibility(View.GONE);
    }
  }

  @Override
  public void onEventMainThread(Object event) {
    // Any RefreshOrderStatus event delivered while this screen is registered reloads the order
    // from the server.
    if (event instanceof Event.RefreshOrderStatus) {
      reloadOrder();
    }
  }

  /**
   * Fetches the order again by orderId. When no id is known yet, it derives one from the passed
   * order: the parent order's id if the parent status is "1", otherwise the first child order's
   * id; a parent with status "2", for example, uses childOrder[0].order_id. The derived id is kept
   * for later reloads. With neither an id nor an order, it just stops the spinner.
   */
  private void reloadOrder() {
    if (TextUtils.isEmpty(orderId)) {
      if (order == null) {
        mRefreshLayout.setRefreshing(false);
        return;
      }
      orderId = FunctionUtils.isEqual(order.parentOrder.status, "1") ? order.parentOrder.order_id
          : order.childOrder.get(0).order_id;
    }
    exec(ApiKt.getPopApi().orderDetail(orderId), this::showOrder);
  }
}
