/*
 * Turns order actions (cancel, pay, refund, return, confirm receipt, contact seller) into dialogs
 * and API calls. Each public entry first shows a dialog from StoreOrderDialogs. The dialog's
 * callback sends a request through the RxRequestManager. The success callback shows a toast, posts
 * Event.RefreshOrderStatus with the caller's status string, and closes the dialog when one is
 * passed along. The RxRequestManager must also be an Activity, because every dialog path casts it
 * to one. Payment makes no network call and opens StorePayActivity directly.
 */
package com.lanmetro.gclub.ui.store.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.CreateResult;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.store.StorePayActivity;
import com.lanmetro.gclub.util.DeviceUtil;
import com.lanmetro.gclub.util.IgnoredNull;
import com.lanmetro.gclub.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 订单操作辅助类
 */
public class OrderActionHelper {
    /**
     * There is no separate confirm step: picking a reason in the picker sends the cancel request
     * at once, using that reason's text.
     */
    public static void showCancelOrderDialog(RxRequestManager requestManager, String to, String orderId) {
        StoreOrderDialogs.showCancelReasonPicker(
                (Activity) requestManager,
                (String reason) -> cancelOrder(requestManager, to, orderId, reason));
    }

    private static void cancelOrder(RxRequestManager requestManager, String to, String orderId, String reason) {
        requestManager.exec(
                ApiKt.getPopApi().cancelOrder(orderId, reason),
                v -> onCancelOrderSuccess(to, v));
    }

    /**
     * Unlike the other success paths, nothing is dismissed here, because the reason picker passes
     * no dialog along; the caller's status string goes into the refresh event unchanged.
     */
    private static void onCancelOrderSuccess(String to, Void v) {
        ToastUtil.show("取消订单已提交");
        EventBus.getDefault().post(new Event.RefreshOrderStatus(to));
    }

    /**
     * Builds a CreateResult that holds only the order id and the amount. Every other field keeps
     * its default, so StorePayActivity gets just these two values.
     */
    public static void startPay(Context context, String order_id, double need_pay_money) {
        CreateResult result = new CreateResult();
        result.order_id = order_id;
        result.need_pay_money = need_pay_money;
        StorePayActivity.start(context, result);
    }

    public static void applyRefund(
            RxRequestManager requestManager,
            double amount,
            String to,
            String order_id) {
        // amount is only displayed in the dialog. The request itself sends the order id and the
        // reason the user typed.
        StoreOrderDialogs.showRefundDialog(
                (Activity) requestManager,
                amount,
                (dialog, input) -> refundOrder(requestManager, order_id, to, dialog, input));
    }

    private static void refundOrder(
            RxRequestManager requestManager,
            String order_id,
            String to, DialogInterface dialog, String input) {
        // The refund uses the same cancelOrder endpoint as a cancellation, passing the typed
        // reason instead of a picked one.
        requestManager.exec(ApiKt.getPopApi().cancelOrder(order_id, input),
                v -> onRefundSuccess(to, dialog, v));
    }

    private static void onRefundSuccess(String to, DialogInterface dialog, Void v) {
        ToastUtil.show("退款申请已提交");
        EventBus.getDefault().post(new Event.RefreshOrderStatus(to));
        // The dialog is dismissed only from this success callback, so it stays open while the
        // request is pending.
        dialog.dismiss();
    }

    public static void applyReturn(
            RxRequestManager requestManager,
            String to, String order_id) {
        StoreOrderDialogs.showReturnDialog(
                (Activity) requestManager,
                (dialog, goods, desc) -> returnGoods(requestManager, order_id, to, dialog, goods, desc));
    }

    private static void returnGoods(
            RxRequestManager requestManager,
            String order_id,
            String to, DialogInterface dialog, String goods, String desc) {
        // goods and desc are the trimmed texts from the return dialog, both checked there for
        // content before this runs.
        requestManager.exec(ApiKt.getPopApi().applyReturned(order_id, goods, desc),
                v -> onReturnSuccess(to, dialog, v));
    }

    private static void onReturnSuccess(String to, DialogInterface dialog, Void v) {
        ToastUtil.show("退货申请已提交");
        EventBus.getDefault().post(new Event.RefreshOrderStatus(to));
        dialog.dismiss();
    }

    public static void confirmReceived(
            RxRequestManager requestManager,
            String to, String order_id) {
        StoreOrderDialogs.showConfirmReceivedDialog(
                (Activity) requestManager,
                dialog -> confirmReceivedRequest(requestManager, to, order_id, dialog));
    }

    private static void confirmReceivedRequest(
            RxRequestManager requestManager,
            String to, String order_id, DialogInterface dialog) {
        requestManager.exec(ApiKt.getPopApi().confirmReceived(order_id),
                v -> onConfirmReceivedSuccess(to, dialog, v));

    }

    private static void onConfirmReceivedSuccess(String to, DialogInterface dialog, Void v) {
        ToastUtil.show("已确认收货");
        EventBus.getDefault().post(new Event.RefreshOrderStatus(to));
        // As with refund and return, the confirm dialog is closed only after the server accepts
        // the request.
        dialog.dismiss();
    }

    private static String getSellerTel(StoreOrder order) {
        // Reads the phone number of the first child order only. This throws if childOrder is null
        // or empty, and it can return whatever tel holds, including null.
        return order.childOrder.get(0).tel;
    }

    public static void contactSeller(RxRequestManager requestManager, StoreOrder order) {
        // The phone lookup runs inside IgnoredNull. If a number is present, the call dialog opens;
        // otherwise the orElse branch shows a toast saying the seller gave no contact.
        IgnoredNull.of(() -> getSellerTel(order))
                .ifPresent(tel -> showContactDialog(requestManager, tel))
                .orElse(() -> showNoContactToast());
    }

    private static void showContactDialog(RxRequestManager requestManager, String tel) {
        new CustomDialog.Builder((Activity) requestManager)
                .setCancelable(true)
                .setMessage("联系卖家：" + tel)
                .setPositiveButton("确定", (dialog, which) -> callSeller(requestManager, tel, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which))
                .create()
                .show();
    }

    private static void callSeller(RxRequestManager requestManager, String tel, DialogInterface dialog, int which) {
        // Closes the dialog first, then asks DeviceUtil to dial the number, again using the
        // manager as the Activity.
        dialog.dismiss();
        DeviceUtil.callPhone((Activity) requestManager, tel);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void showNoContactToast() {
        ToastUtil.show("卖家没有提供联系方式");
    }

}
