/*
 * Wires the twenty-three view fields of OrderDetailActivity to views found by ID and clears them
 * all again on unbind. Each lookup fails if the view is missing or has the wrong type, and the
 * error message names the field. The binding can be cleared only once.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Header fields: order number, time and status, then the recipient's name, phone and address.
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    // The refresh layout and list that OrderDetailActivity uses for pull-to-refresh and the child
    // order rows.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", PrimaryRefreshLayout.class);
    target.mRvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'mRvOrders'", RecyclerView.class);
    // Price rows: goods total, shipping, coupon and point discounts, footer price and actual
    // price, each with its container where one exists.
    target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'mTvPriceTotal'", TextView.class);
    target.mLayoutShip = Utils.findRequiredViewAsType(source, R.id.layout_ship, "field 'mLayoutShip'", LinearLayout.class);
    target.mTvPriceShip = Utils.findRequiredViewAsType(source, R.id.tv_price_ship, "field 'mTvPriceShip'", TextView.class);
    target.mTvPriceCouponPay = Utils.findRequiredViewAsType(source, R.id.tv_price_coupon_pay, "field 'mTvPriceCouponPay'", TextView.class);
    target.mLayoutCouponFooter = Utils.findRequiredViewAsType(source, R.id.layout_coupon_footer, "field 'mLayoutCouponFooter'", LinearLayout.class);
    target.mTvPricePointPay = Utils.findRequiredViewAsType(source, R.id.tv_price_point_pay, "field 'mTvPricePointPay'", TextView.class);
    target.mLayoutPointFooter = Utils.findRequiredViewAsType(source, R.id.layout_point_footer, "field 'mLayoutPointFooter'", LinearLayout.class);
    target.mTvFooterPrice = Utils.findRequiredViewAsType(source, R.id.tv_footer_price, "field 'mTvFooterPrice'", TextView.class);
    target.mLayoutFooterPrice = Utils.findRequiredViewAsType(source, R.id.layoutFooterPrice, "field 'mLayoutFooterPrice'", LinearLayout.class);
    target.mLayoutActualPrice = Utils.findRequiredViewAsType(source, R.id.layout_actual_price, "field 'mLayoutActualPrice'", LinearLayout.class);
    target.mTvPriceActual = Utils.findRequiredViewAsType(source, R.id.tv_price_actual, "field 'mTvPriceActual'", TextView.class);
    // The two action buttons and their container, which OrderDetailActivity passes to bindActions,
    // followed by the seller note view.
    target.mButton1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'mButton1'", AppCompatTextView.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'mButton2'", AppCompatTextView.class);
    target.mLayoutAction = Utils.findRequiredViewAsType(source, R.id.layoutAction, "field 'mLayoutAction'", LinearLayout.class);
    target.mTurnedDesc = Utils.findRequiredViewAsType(source, R.id.tv_turned_desc, "field 'mTurnedDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views; the activity must not use
    // them afterwards.
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mTvStatus = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddressDetail = null;
    target.mRefreshLayout = null;
    target.mRvOrders = null;
    target.mTvPriceTotal = null;
    target.mLayoutShip = null;
    target.mTvPriceShip = null;
    target.mTvPriceCouponPay = null;
    target.mLayoutCouponFooter = null;
    target.mTvPricePointPay = null;
    target.mLayoutPointFooter = null;
    target.mTvFooterPrice = null;
    target.mLayoutFooterPrice = null;
    target.mLayoutActualPrice = null;
    target.mTvPriceActual = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mLayoutAction = null;
    target.mTurnedDesc = null;
  }
}
