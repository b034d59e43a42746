/*
 * Works out what an order card or detail page shows from a StoreOrder's status codes and binds it
 * to views the caller supplies. A helper is built once through of or ofShopOrder, which set the
 * order, the status and the application context. The bind methods and getters then read those
 * fields. While the status is pending payment ("1"), the parent order's values are used; otherwise
 * those of the first child order. bindActions connects the two action buttons to
 * OrderActionHelper, so it needs an RxRequestManager that is also an Activity.
 */
package com.lanmetro.gclub.ui.store.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.lanmetro.gclub.ui.store.StoreDeliveryStateActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.TimeUtil;

import java.util.Collections;
import java.util.Date;

public class OrderStateHelper {
    //1=待付款,2=已付款,3=已发货,5=已完成,6=已取消,7=已售后
    public static final String STATUS_PENDING_PAYMENT = "1";
    public static final String STATUS_PAID = "2";
    public static final String STATUS_SHIPPED = "3";
    public static final String STATUS_COMPLETED = "5";
    public static final String STATUS_CANCELLED = "6";
    public static final String STATUS_AFTER_SALE = "7";

    /**
     * For ofShopOrder this is a wrapper built around a single shop order, not an order from the
     * server.
     */
    private StoreOrder order;
    private Context context;

    /**
     * Holds the parent order's status for of and the shop order's status for ofShopOrder. It
     * decides between parent and child values in the getters and is passed to every action as the
     * refresh tag.
     */
    private String status;

    private OrderStateHelper() {
    }

    /**
     * Requires order.parentOrder to be non-null. The application context is stored so the bind
     * methods can resolve colors and start activities without a context from the caller.
     */
    public static OrderStateHelper of(StoreOrder order) {
        OrderStateHelper helper = new OrderStateHelper();
        helper.order = order;
        helper.status = order.parentOrder.status;
        helper.context = AppApplication.getInstance();
        return helper;
    }

    public static OrderStateHelper ofShopOrder(StoreOrder.ShopOrder shopOrder) {
        OrderStateHelper helper = new OrderStateHelper();
        helper.order = new StoreOrder();
        helper.order.childOrder = Collections.singletonList(shopOrder);
        // Only status is copied into the wrapper's parent; its other fields keep their defaults.
        // The shop order becomes the only child, so every read of the first child returns it.
        helper.order.parentOrder = new StoreOrder.ParentOrderBean() {{
            status = shopOrder.status;
        }};
        helper.status = shopOrder.status;
        helper.context = AppApplication.getInstance();
        return helper;
    }


    /**
     * Matches the same code as STATUS_PENDING_PAYMENT; a null status gives false.
     */
    public static boolean isPendingPayment(String status) {
        return "1".equals(status);
    }

    /**
     * Reads the parent's status when isParent is true, otherwise the first child's. A null status
     * throws NullPointerException from the String switch, and an unknown code returns an empty
     * string. The cancel flag comes from the parent in the pending case but from the first child
     * in the paid case; for example, a child with status 2 and is_cancel 1 shows 退款中.
     */
    private static String getStatusText(StoreOrder order, boolean isParent) {
        String status = isParent ? order.parentOrder.status : order.childOrder.get(0).status;
        switch (status) {
            case STATUS_PENDING_PAYMENT:
                return order.parentOrder.is_cancel == 1 ? "取消申请中" : "待付款";
            case STATUS_PAID:
                return order.childOrder.get(0).is_cancel == 1 ? "退款中" : "已付款";
            case STATUS_SHIPPED:
                return "待收货";
            case STATUS_COMPLETED:
                return "已完成";
            case STATUS_CANCELLED:
                return "已取消";
            case STATUS_AFTER_SALE:
                return "已申请售后";
            default:
                return "";
        }
    }


    public OrderStateHelper bindHeader(TextView tvOrderCode, TextView tvOrderState, TextView tvOrderTime) {
        // create_time is seconds since the epoch, stored as text. It is multiplied by 1000 for
        // Date, and a non-numeric value throws NumberFormatException. The time always comes from
        // the parent, while the code and state switch to the child once payment is no longer
        // pending.
        long time = Long.parseLong(order.parentOrder.create_time);
        if (isPendingPayment(status)) {
            //待付款
            tvOrderCode.setText(order.parentOrder.sn);
            tvOrderState.setText(getStatusText(order, true));
            tvOrderTime.setText(TimeUtil.formatDateTime(new Date(time * 1000)));
        } else {
            tvOrderCode.setText(order.childOrder.get(0).sn);
            tvOrderState.setText(getStatusText(order, false));
            tvOrderTime.setText(TimeUtil.formatDateTime(new Date(time * 1000)));
        }
        return this;
    }

    public OrderStateHelper bindActions(RxRequestManager requestManager, ViewGroup btnLayout, TextView padding, TextView payment) {
        // Made visible first, so each case only hides it when no action applies. An unknown status
        // leaves it visible, with the buttons in whatever state they were.
        btnLayout.setVisibility(View.VISIBLE);
        // Uses the first child's status unless the parent is still pending. For example, parent 2
        // with child 3 gives 3, so the shipped buttons appear.
        String realStatus = getEffectiveStatus();
        switch (realStatus) {
            case OrderStateHelper.STATUS_PENDING_PAYMENT:
                //待付款
                if (order.parentOrder.is_cancel == 0) {
                    // The cancel button appears only while no cancel request is pending on the
                    // parent; the pay button is shown either way.
                    padding.setVisibility(View.VISIBLE);
                    padding.setText("取消订单");
                    padding.setOnClickListener(v -> onCancelOrderClick(requestManager, v));
                } else {
                    padding.setVisibility(View.GONE);
                }
                payment.setVisibility(View.VISIBLE);
                payment.setText("去付款");
                payment.setOnClickListener(v -> onPayClick(requestManager, v));
                break;
            case OrderStateHelper.STATUS_PAID:
                //已付款
                padding.setVisibility(View.GONE);
                // If a refund is already in progress on the first child, the refund button is
                // hidden and no action stays visible.
                if (order.childOrder.get(0).is_cancel == 1) {
                    payment.setVisibility(View.GONE);
                } else {
                    payment.setVisibility(View.VISIBLE);
                    payment.setText("申请退款");
                    payment.setOnClickListener(v -> onApplyRefundClick(requestManager, v));
                }
                break;
            case OrderStateHelper.STATUS_SHIPPED:
                //已发货
                padding.setVisibility(View.VISIBLE);
                payment.setVisibility(View.VISIBLE);
                padding.setText("查看物流");
                payment.setText("确认收货");
                padding.setOnClickListener(v -> onTrackClick(v));
                payment.setOnClickListener(v -> onConfirmReceivedClick(requestManager, v));
                break;
            case OrderStateHelper.STATUS_COMPLETED:
                //已完成
                padding.setVisibility(View.VISIBLE);
                // Returns are not offered if any product in any child order is virtual (goods_type
                // 1).
                if (hasVirtualProduct()) {
                    payment.setVisibility(View.GONE);
                } else {
                    payment.setVisibility(View.VISIBLE);
                    payment.setText("申请退货");
                    payment.setOnClickListener(v -> onApplyReturnClick(requestManager, v));
                }
                padding.setText("联系卖家");
                padding.setOnClickListener(v -> onContactClick(requestManager, v));
                break;
            case OrderStateHelper.STATUS_CANCELLED:
            case OrderStateHelper.STATUS_AFTER_SALE:
                //已取消
                //已售后
                btnLayout.setVisibility(View.GONE);
                break;
        }
        return this;
    }

    private void onCancelOrderClick(RxRequestManager requestManager, View v) {
        // Passes the stored status, not getEffectiveStatus, and that value goes into the refresh
        // event.
        OrderActionHelper.showCancelOrderDialog(requestManager, status, getEffectiveOrderId());
    }

    private void onPayClick(RxRequestManager requestManager, View v) {
        // The manager is cast to Context so it can start the pay screen.
        OrderActionHelper.startPay((Context) requestManager, getEffectiveOrderId(), getEffectiveAmount());
    }

    private void onApplyRefundClick(RxRequestManager requestManager, View v) {
        OrderActionHelper.applyRefund(requestManager, getEffectiveAmount(), status, getEffectiveOrderId());
    }

    private void onContactClick(RxRequestManager requestManager, View v) {
        OrderActionHelper.contactSeller(requestManager, order);
    }

    private void onApplyReturnClick(RxRequestManager requestManager, View v) {
        OrderActionHelper.applyReturn(requestManager, status, getEffectiveOrderId());
    }

    private void onTrackClick(View v) {
        StoreDeliveryStateActivity.start(context, getEffectiveOrderId());
    }

    private void onConfirmReceivedClick(RxRequestManager requestManager, View v) {
        OrderActionHelper.confirmReceived(requestManager, status, getEffectiveOrderId());
    }

    private String getEffectiveStatus() {
        // The literal "1" is the same code as STATUS_PENDING_PAYMENT; only the parent's status is
        // checked here.
        if ("1".equals(order.parentOrder.status)) {
            return "1";
        } else {
            return order.childOrder.get(0).status;
        }
    }

    /**
     * Goes through every product of every non-null child order and stops at the first one with
     * goods_type 1. A null childOrder gives false.
     */
    private boolean hasVirtualProduct() {
        if (order.childOrder != null) {
            for (StoreOrder.ShopOrder shopOrder : order.childOrder) {
                if (shopOrder != null) {
                    for (StoreOrder.Product product : shopOrder.itemList) {
                        if (product.goods_type == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * While payment is pending the parent order id is used; otherwise the first child's, which is
     * also what the refund, return, tracking and receipt actions receive.
     */
    private String getEffectiveOrderId() {
        return isPendingPayment(status) ? (order.parentOrder.order_id) : order.childOrder.get(0).order_id;
    }

    private double getEffectiveAmount() {
        return isPendingPayment(status) ? order.parentOrder.need_pay_money : order.childOrder.get(0).need_pay_money;
    }

    /**
     * Area and address are joined with no separator between them.
     */
    public String getFullAddress() {
        return isPendingPayment(status) ? (order.parentOrder.shipping_area + order.parentOrder.ship_addr)
                : (order.childOrder.get(0).shipping_area + order.childOrder.get(0).ship_addr);
    }

    public String getShipName() {
        return isPendingPayment(status) ? (order.parentOrder.ship_name) : order.childOrder.get(0).ship_name;
    }

    public String getShipMobile() {
        return isPendingPayment(status) ? (order.parentOrder.ship_mobile) : order.childOrder.get(0).ship_mobile;
    }

    /**
     * Unlike the other bind methods, this checks the parent status directly and shows only the
     * parent's amount, hiding the group in every other state.
     */
    public void bindPayAmount(ViewGroup vgPayAmount, TextView tvAmount) {
        if ("1".equals(order.parentOrder.status)) {
            vgPayAmount.setVisibility(View.VISIBLE);
            tvAmount.setText(String.format("￥%s", FunctionUtils.formatMoney(order.parentOrder.need_pay_money)));
        } else {
            vgPayAmount.setVisibility(View.GONE);
        }
    }

    public void bindNeedPay(ViewGroup vgPayInfo, TextView tvPayAmount) {
        // The text is set even when the group is hidden. The group is hidden exactly while payment
        // is pending, so any amount that is visible is the first child's. A zero amount is colored
        // orange_yellow; any other amount uses text_444_color.
        double amount = isPendingPayment(status) ? order.parentOrder.need_pay_money : order.childOrder.get(0).need_pay_money;
        tvPayAmount.setText(String.format("￥%s", FunctionUtils.formatMoney(amount)));
        tvPayAmount.setTextColor(ContextCompat.getColor(
                context,
                amount == 0 ? R.color.orange_yellow : R.color.text_444_color));
        vgPayInfo.setVisibility("1".equals(status) ? View.GONE : View.VISIBLE);
    }

    public void bindGoodsAmount(TextView tvGoodsAmount) {
        double goodsAmount = isPendingPayment(status) ? order.parentOrder.goods_amount : order.childOrder.get(0).goods_amount;
        tvGoodsAmount.setText(String.format("￥%s", FunctionUtils.formatMoney(goodsAmount)));
        tvGoodsAmount.setTextColor(ContextCompat.getColor(
                context,
                R.color.text_444_color));
    }

    public void bindDiscount(TextView tvDiscount) {
        double discount = isPendingPayment(status) ? order.parentOrder.discount : order.childOrder.get(0).discount;

        // Always shown with a -￥ prefix, so a zero discount still reads as a minus amount, colored
        // orange_yellow.
        tvDiscount.setText(String.format("-￥%s", FunctionUtils.formatMoney(discount)));

        tvDiscount.setTextColor(ContextCompat.getColor(
                context,
                discount == 0 ? R.color.orange_yellow : R.color.text_444_color));
    }

    public void bindPointDiscount(TextView tvPointDiscount) {
        // Same parent-or-child choice and zero coloring as bindDiscount, using the points discount
        // instead.
        double discount = isPendingPayment(status) ? order.parentOrder.pointDiscount : order.childOrder.get(0).pointDiscount;

        tvPointDiscount.setText(String.format("-￥%s", FunctionUtils.formatMoney(discount)));

        tvPointDiscount.setTextColor(ContextCompat.getColor(
                context,
                discount == 0 ? R.color.orange_yellow : R.color.text_444_color));
    }

    public void bindShippingAmount(ViewGroup vgShipFine, TextView tvShippingAmount) {
        double fine = isPendingPayment(status) ? order.parentOrder.shipping_amount : order.childOrder.get(0).shipping_amount;

        tvShippingAmount.setText(String.format("￥%s", FunctionUtils.formatMoney(fine)));

        tvShippingAmount.setTextColor(ContextCompat.getColor(
                context,
                fine == 0 ? R.color.orange_yellow : R.color.text_444_color));
        // Hidden while payment is pending, as in bindNeedPay, so any visible fee belongs to the
        // first child.
        vgShipFine.setVisibility("1".equals(status) ? View.GONE : View.VISIBLE);
    }
}
