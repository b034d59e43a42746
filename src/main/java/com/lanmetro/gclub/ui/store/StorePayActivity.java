/*
 * Shows the amount due for an order handed over by start, fetches the available payment methods
 * from the server, and lets the user pick one before paying. Each select method checks one icon
 * and stores a deferred request in pendingAction; the pay button runs it, which asks the server
 * for payment data for orderId and the chosen method id. That data goes to the matching helper
 * (WXPayHelper, AliPayHelper) or to Pingpp. Every successful path ends in navigateToPaySuccess,
 * and Ping++ outcomes come back through onActivityResult.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.CreateResult;
import com.lanmetro.gclub.network.model.GameRequest;
import com.lanmetro.gclub.network.model.PaymentList;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.pay.AliPayHelper;
import com.lanmetro.gclub.util.pay.WXPayHelper;
import com.pingplusplus.android.Pingpp;

import rx.functions.Action0;

public class StorePayActivity extends BaseActivity {

  private static final String TAG = "StorePayActivity";
  private static final String EXTRA_ORDER = "order";

  /**
   * Set once in onCreate from the CreateResult; every payment request sends it, and the success
   * screen receives it.
   */
  private String orderId;
  // Payment request for the currently selected method, run when the pay button is clicked
  private Action0 pendingAction;

  @BindView(R.id.tv_pay) TextView mTvPay;
  @BindView(R.id.tv_price) TextView mTvPrice;
  @BindView(R.id.layoutWeixin) LinearLayout mLayoutWeixin;
  @BindView(R.id.layoutAlipay) LinearLayout mLayoutAlipay;
  @BindView(R.id.layoutWeixinPingPP) LinearLayout mLayoutWeixinPing;
  @BindView(R.id.layoutAlipayPingPP) LinearLayout mLayoutAlipayPing;
  @BindView(R.id.iv_check_wechat) ImageView mIvCheckWechat;
  @BindView(R.id.iv_check_alipay) ImageView mIvCheckAlipay;
  @BindView(R.id.iv_check_wechat_pingpp) ImageView mIvCheckWechatPing;
  @BindView(R.id.iv_check_alipay_pingpp) ImageView mIvCheckAlipayPing;

  public static void start(Context context, CreateResult result) {
    Intent intent = new Intent(context, StorePayActivity.class);
    intent.putExtra(EXTRA_ORDER, result);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store_pay);
    ButterKnife.bind(this);
    // The extra must be present: result is used without a null check on the next line.
    CreateResult result = (CreateResult) getIntent().getSerializableExtra(EXTRA_ORDER);
    mTvPrice.setText(String.format("￥%s", FunctionUtils.formatPrice(result.need_pay_money)));
    orderId = result.order_id;
    // The payment-method list is requested from the server, and showPaymentMethods receives the
    // response.
    exec(ApiKt.getPopApi().paymentList(), this::showPaymentMethods);
    // The button is wired before the methods arrive; until one is selected pendingAction is null,
    // so a tap only shows the "please select a payment method" toast.
    mTvPay.setOnClickListener(this::onPayClick);
  }

  private void showPaymentMethods(PaymentList methods) {
    String aliId = methods.getAliPayId(),
        wechatId = methods.getWeChatId(),
        aliPingId = methods.getAlipayPingId(),
        wechatPingId = methods.getWechatPingId();
    // The direct Alipay and WeChat rows are always hidden here, so only the Ping++ rows can be
    // shown and picked; a Ping++ row stays hidden when its id is null.
    mLayoutWeixin.setVisibility(View.GONE);
    mLayoutAlipay.setVisibility(View.GONE);
    mLayoutAlipayPing.setVisibility(aliPingId == null ? View.GONE : View.VISIBLE);
    mLayoutWeixinPing.setVisibility(wechatPingId == null ? View.GONE : View.VISIBLE);
    // Alipay via Ping++ is preselected when offered, otherwise WeChat via Ping++; with neither
    // offered, nothing is selected and Pay only shows the toast.
    if (aliPingId != null) {
      selectAlipayPingPayment(aliPingId);
    } else if (wechatPingId != null) {
      selectWechatPingPayment(wechatPingId);
    }
    // Listeners go on all four rows, hidden or not, and each captures the id read above, possibly
    // null.
    mLayoutAlipay.setOnClickListener(view -> onAlipayLayoutClick(aliId, view));
    mLayoutWeixin.setOnClickListener(view -> onWechatLayoutClick(wechatId, view));
    mLayoutAlipayPing.setOnClickListener(view -> onAlipayPingLayoutClick(aliPingId, view));
    mLayoutWeixinPing.setOnClickListener(view -> onWechatPingLayoutClick(wechatPingId, view));
  }

  private void onAlipayLayoutClick(String id, View view) {
    selectAlipayPayment(id);
  }

  private void onWechatLayoutClick(String id, View view) {
    selectWechatPayment(id);
  }

  private void onAlipayPingLayoutClick(String id, View view) {
    selectAlipayPingPayment(id);
  }

  private void onWechatPingLayoutClick(String id, View view) {
    selectWechatPingPayment(id);
  }

  private void onPayClick(View view) {
    if (pendingAction == null) {
      ToastUtil.show("请选择支付方式");
    } else {
      pendingAction.call();
    }
  }

  /**
   * Each select method resets all four icons before checking its own, so one shows checked at a
   * time, and overwrites pendingAction; nothing is sent to the server until Pay is tapped.
   */
  private void selectAlipayPingPayment(String id) {
    resetPaymentChecks();
    mIvCheckAlipayPing.setImageResource(R.drawable.icon_checked);
    pendingAction = () -> requestAlipayPingPayment(id);
  }

  /**
   * The JSON object from the server is passed as text to Pingpp.createPayment, whose outcome
   * arrives in onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
   */
  private void requestAlipayPingPayment(String id) {
    exec(ApiKt.getPopApi().paymentPing(orderId, id), this::launchPingppAlipay);
  }

  private void launchPingppAlipay(JsonObject object) {
    Pingpp.createPayment(this, object.toString());
  }

  private void selectWechatPingPayment(String id) {
    resetPaymentChecks();
    mIvCheckWechatPing.setImageResource(R.drawable.icon_checked);
    pendingAction = () -> requestWechatPingPayment(id);
  }

  private void requestWechatPingPayment(String id) {
    exec(ApiKt.getPopApi().paymentPing(orderId, id), this::launchPingppWechat);
  }

  /**
   * Does the same as launchPingppAlipay: the server's JSON is handed to Ping++ unchanged.
   */
  private void launchPingppWechat(JsonObject object) {
    Pingpp.createPayment(this, object.toString());
  }

  private void selectWechatPayment(String id) {
    resetPaymentChecks();
    mIvCheckWechat.setImageResource(R.drawable.icon_checked);
    pendingAction = () -> requestWechatPayment(id);
  }

  /**
   * The direct path uses payment rather than paymentPing and gets back an order-info string for
   * the helper.
   */
  private void requestWechatPayment(String id) {
    exec(ApiKt.getPopApi().payment(orderId, id), this::launchWechatPay);
  }

  private void launchWechatPay(String orderInfo) {
    WXPayHelper.pay(activity, orderInfo, this::onWechatPayResult);
  }

  /**
   * Only a null errorMessage counts as success; any other value leaves the user on this screen
   * with no message shown.
   */
  private void onWechatPayResult(String errorMessage) {
    if (errorMessage == null) {
      navigateToPaySuccess();
    }
  }

  private void selectAlipayPayment(String id) {
    resetPaymentChecks();
    mIvCheckAlipay.setImageResource(R.drawable.icon_checked);
    pendingAction = () -> requestAlipayPayment(id);
  }

  private void requestAlipayPayment(String id) {
    exec(ApiKt.getPopApi().payment(orderId, id), this::launchAlipayPay);
  }

  private void launchAlipayPay(String orderInfo) {
    AliPayHelper.pay(activity, orderInfo, this::onAlipayPayResult);
  }

  /**
   * Null means success; otherwise the helper's message is shown as a toast and the user stays here
   * to retry.
   */
  private void onAlipayPayResult(String errorMessage) {
    if (errorMessage == null) {
      navigateToPaySuccess();
    } else {
      ToastUtil.show(errorMessage);
    }
  }

  private void resetPaymentChecks() {
    mIvCheckAlipay.setImageResource(R.drawable.icon_check);
    mIvCheckWechat.setImageResource(R.drawable.icon_check);
    mIvCheckAlipayPing.setImageResource(R.drawable.icon_check);
    mIvCheckWechatPing.setImageResource(R.drawable.icon_check);
  }

  @Override protected void onActivityResult(
      int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //支付页面返回处理
    if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
      // Results with no extras are ignored entirely, with no toast and no navigation.
      if (data != null && data.getExtras() != null) {
        String result = data.getExtras().getString("pay_result");  /* 处理返回值
         * "success" - 支付成功
         * "fail"    - 支付失败
         * "cancel"  - 取消支付
         * "invalid" - 支付插件未安装
         * "unknown" - app进程异常被杀死
         */
        Log.i("PingPPResult", String.format("result: %s, errorMsg: %s, extraMsg: %s",
            result, data.getExtras().getString("error_msg"), data.getExtras().getString("extra_msg")));
        // A null result is switched as the empty string, which matches no case and does nothing,
        // the same as any unlisted value; only "success" leaves this screen.
        switch (result == null?"":result) {
          case "success":
            navigateToPaySuccess();
            break;
          case "fail":
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            break;
          case "cancel":
            Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
            break;
          case "invalid":
            Toast.makeText(activity, "支付插件未安装", Toast.LENGTH_SHORT).show();
            break;
          case "unknown":
            Toast.makeText(activity, "App 进程异常被杀死", Toast.LENGTH_SHORT).show();
            break;
        }
      }
    }
  }

  /**
   * Opens the success screen for this orderId and finishes this activity so Back does not return
   * to payment, then logs event "5" through GameRequest.log.
   */
  private void navigateToPaySuccess() {
    PaySuccessActivity.start(this, orderId);
    finish();
    GameRequest.log("5");
  }
}
