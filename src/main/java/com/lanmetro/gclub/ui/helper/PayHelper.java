/*
 * Takes a server pay order, starts the matching payment channel (Alipay, WeChat, balance or
 * points), turns each channel's outcome into a result code and posts a result map back to the pay
 * API. dispatchPayResult must run first, because it stores the order in payResult and every later
 * callback reads pay_id from it. Alipay and WeChat report back through the public onAlipayResult
 * and onWechatResult, while balance and points finish through their own request callbacks. Every
 * outcome goes through submitPayResult, which applies the optional interceptor, fires the request
 * without waiting for its answer, and then tells the listener.
 */
package com.lanmetro.gclub.ui.helper;

import android.app.Activity;
import android.util.SparseArray;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.CrmUpdateResult;
import com.lanmetro.gclub.network.model.PayOrderInfoModel;
import com.lanmetro.gclub.network.model.PayResultModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.EncodeUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.func.Functions;
import com.lanmetro.gclub.util.pay.AliPayHelper;
import com.lanmetro.gclub.util.pay.Result;
import com.lanmetro.gclub.util.pay.WXPayHelper;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 统一处理支付结果, 并把支付结果提交到服务器
 *
 */
public final class PayHelper {
    public static String LOG_TAG = "PayHelper+:"; // 日志标志


    public static final String COFFEE_SERVICE = "coffee_order_service"; // 咖啡支付服务名称
    public static final String RECHARGE_SERVICE = "recharge_order_service"; // 充值服务名称
    public static final String CARPARK_SERVICE = "carpark_order_service"; // 停车场服务名称
    public static final String STARTUP_SERVICE = "startup_order_service";
    public static final String STARTUP_SERVICE_TWO = "startup_order_service_two";
    public static final String SELECT_GOODS_SERVICE = "select_goods_order_service";// 选啤


    /**
     * Sent as the "service" field of every reported result; the two-argument constructor keeps
     * this coffee default.
     */
    private String serviceName = COFFEE_SERVICE; //服务名称
    private Activity activity; // 当前Activity, 参数
    private PayResultInterceptor resultInterceptor; // 支付结果拦截
    /**
     * Each reported pay id is appended here, and the same list is handed to WXPayHelper.pay, so
     * both sides share it.
     */
    private ArrayList<String> payIds = new ArrayList<>(); // 支付id集合
    /**
     * Set by dispatchPayResult and read by getPayId in every later callback; before dispatch those
     * callbacks would report a null pay_id.
     */
    private PayResultModel payResult; //当前支付信息
    private PayHelperResultListener resultListener;

    public PayHelper(Activity activity, PayHelperResultListener resultListener) {
        this.activity = activity;
        this.resultListener = resultListener;
    }

    public PayHelper(Activity activity, PayHelperResultListener resultListener, String serviceName) {
        this.activity = activity;
        this.resultListener = resultListener;
        this.serviceName = serviceName;
    }

    /**
     * 返回支付类型名称
     */
    public static String getPayTypeName(int code) {
        // The lookup is rebuilt on each call; a code with no entry, such as 3, returns null from
        // SparseArray.get.
        SparseArray<String> array = new SparseArray<>();
        array.put(1, "支付宝");
        array.put(5, "微信支付");
        array.put(12, "积分支付");
        array.put(13, "余额支付");
        array.put(2, "银行支付");

        return array.get(code);
    }

    /**
     * 调起相应支付功能
     *
     * @param response 支付结果
     */
    public void dispatchPayResult(PayResultModel response) {
        payResult = response;
        // A pay_type with no case, including 2 (bank) that getPayTypeName knows, only stores
        // payResult: no payment starts and the listener is never called.
        switch (response.getPay_type()) {
            case 1://支付宝支付
                payByAlipay(response);
                break;
            case 13://余额支付
                payByBalance(response);
                break;
            case 5://微信支付
                payByWechat(response);
                break;
            case 12://积分支付
                payByPoints(response);
                break;
        }
    }

    /**
     * 余额支付
     */
    private void payByBalance(PayResultModel response) {

        // The order id from getOrderId goes to the balance API, but the later report uses the
        // pay_id kept in payResult.
        final String payId = getOrderId(response);
        int totalFee=response.getTotal_fee();
        // Only a BaseActivity can run the request; any other Activity makes this a silent no-op
        // with no listener callback.
        if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            base.exec(
                    ApiKt.getSsoApi().balancePay("01","1",
                            payId,
                            "V00003",
                            "0111",
                            totalFee),
                    this::onBalanceSuccess,
                    this::onBalanceFailure
            );
        }
    }

    /**
     * Success reports 100 and any request failure reports 200; no other code comes from the
     * balance path.
     */
    private void onBalanceSuccess(Void result) {
        reportBalanceResult(getPayId(), 100);
    }

    private void onBalanceFailure(Throwable t) {
        reportBalanceResult(getPayId(), 200);
    }

    private String getPayId() {
        return payResult == null ? null : payResult.getPay_id();
    }

    /**
     * 积分支付
     */
    private void payByPoints(PayResultModel response) {

        final String payId = getOrderId(response);
        Map<String, Object> map = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("timestamp", timestamp);
        Map<String, Object> map1 = new LinkedHashMap<>();
        map1.put("p_token", Settings.get().oToken().get());
        map1.put("p_type", "2");

        // The stored rule may be null, which is treated as a rate of 0.
        Float scoreRathFloat = (Float) Settings.get().scoreRule().get();
        float rate=0;
        if (scoreRathFloat != null) {
        	rate=scoreRathFloat;
        }
        int totalScore;
        // With a rate the fee is scaled and truncated, e.g. total_fee 250 at rate 2.0 gives 250 *
        // 2.0 / 100 = 5 points; with rate 0 the fee itself is charged as points.
        if (rate != 0) {
            int totalFee = response.getTotal_fee();
            totalScore = (int) (totalFee * Float.parseFloat(String.valueOf(rate)) / 100);
            map1.put("p_jf", totalScore);
        } else {
            totalScore = response.getTotal_fee();
            map1.put("p_jf", totalScore);
        }
        map1.put("p_memo", "购物商品");
        map1.put("p_no", payId);
        map1.put("p_key", buildPayKey(payId));
        map.put("params", map1);

        String sign = FunctionUtils.getSign(timestamp);
        map.put("sign", sign);

        if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;

            // The request sends the computed totalScore and an uppercase key derived from the
            // order id by buildPayKey.
            base.exec(
                    ApiKt.getSsoApi().pointUpdate("2", totalScore,"购买商品",payId,buildPayKey(payId)),
                    this::onPointUpdateResult,
                    this::onPointUpdateFailure
            );
        }
    }

    private void onPointUpdateResult(CrmUpdateResult res) {

        // Only an o_ret of "0" after trimming counts as success (100); any other value, like a
        // request failure, reports 200.
        String result = res.o_ret.trim();
        if (FunctionUtils.isEqual(result, "0")) {//积分支付成功
            reportPointsResult(getPayId(), 100);
        } else {
            reportPointsResult(getPayId(), 200);
        }
    }

    private void onPointUpdateFailure(Throwable t) {
        reportPointsResult(getPayId(), 200);
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(PayResultModel response) {
        // Alipay is started with the prebuilt params string, and its outcome returns through
        // onAlipayResult.
        String params = response.getOrder_info().params;
        AliPayHelper.pay(activity, this, params);
    }

    /**
     * 微信支付
     */
    private void payByWechat(PayResultModel response) {
        PayOrderInfoModel orderInfoModel = response.getOrder_info();
        // A false return means WeChat could not be launched, so the listener gets 200 with an
        // empty pay id and no result is posted to the server.
        boolean ret = WXPayHelper.pay(activity, this, getOrderId(response), orderInfoModel, payIds);
        if (!ret) {
            notifyListener(200);
        }
    }

    /**
     * The first entry of getOrders() is preferred, then the first of getOrder_ids(), then pay_id;
     * e.g. orders empty and order_ids ["A7","B2"] gives "A7".
     */
    private String getOrderId(PayResultModel response) {
        String payId = response.getPay_id();
        List<String> tmpIds;
        tmpIds = response.getOrders();
        if (tmpIds == null || tmpIds.size() == 0) {
            tmpIds = response.getOrder_ids();
            return tmpIds == null || tmpIds.size() == 0 ? payId : tmpIds.get(0);
        } else {
            return tmpIds.get(0);
        }
    }

    /**
     * Balance results are posted with pay_type 13 and empty pay_info strings, as only the result
     * code is known here.
     */
    private void reportBalanceResult(String payId, int result) {
        payIds.add(payId);

        Map<String, Object> map = new HashMap<>();
        map.put("service", serviceName);
        map.put("pay_id", payId);
        map.put("pay_type", 13);
        map.put("result", result);
        map.put("error_msg", "");

        Map<String, Object> payInfoMap = new LinkedHashMap<>();
        payInfoMap.put("resultStatus", "");
        payInfoMap.put("memo", "");
        payInfoMap.put("result", "");
        map.put("pay_info", payInfoMap);
        if (map.size() == 0) {
            ToastUtil.show(R.string.pay_order_failed);
            return;
        }

        submitPayResult(payId, map, result);
    }

    /**
     * Same shape as the balance report but with pay_type 12.
     */
    private void reportPointsResult(String payId, int result) {
        payIds.add(payId);

        Map<String, Object> map = new HashMap<>();
        map.put("service", serviceName);
        map.put("pay_id", payId);
        map.put("pay_type", 12);
        map.put("result", result);
        map.put("error_msg", "");

        Map<String, Object> payInfoMap = new LinkedHashMap<>();
        payInfoMap.put("resultStatus", "");
        payInfoMap.put("memo", "");
        payInfoMap.put("result", "");
        map.put("pay_info", payInfoMap);

        if (map.size() == 0) {
            ToastUtil.show(R.string.pay_order_failed);
            return;
        }

        submitPayResult(payId, map, result);
    }


    /*
	 * 处理支付宝支付结果
	 */
    public void onAlipayResult(Result result) {
        // pay_id comes from the stored order, so the result cannot be matched if dispatchPayResult
        // was not called first.
        final String payId = getPayId();
        Map<String, Object> map = new HashMap<>();
        map.put("service", serviceName);
        map.put("pay_id", payId);
        map.put("pay_type", 1); // 支付宝支付

        String resultStatus = result.getResultStatus();

        int resultStatusValue;
        // "9000" and "8000" both map to 100, "6001" maps to 300, and any other status to 200; the
        // raw status is still kept in pay_info.
        switch (resultStatus) {
            case "9000":
                resultStatusValue = 100;
                break;
            case "8000":
                //如果状态处理中，按照成功处理
                resultStatusValue = 100;
                break;
            case "6001":
                resultStatusValue = 300;
                break;
            default:
                resultStatusValue = 200;
                break;
        }

        map.put("result", resultStatusValue);
        map.put("error_msg", result.getMemo());

        Map<String, Object> resulatMap = new LinkedHashMap<>();
        // resultStatus must be numeric text here, otherwise parseInt throws before anything is
        // reported.
        resulatMap.put("resultStatus", Integer.parseInt(result.getResultStatus()));
        resulatMap.put("memo", result.getMemo());
        resulatMap.put("result", result.getResult());

        map.put("pay_info", resulatMap);

        if (map.size() == 0) {
            ToastUtil.show(R.string.pay_order_failed);
            return;
        }

        // 提交支付结果到后台
        submitPayResult(payId, map, resultStatusValue);
    }

    /**
     * 上报支付结果
     *
     * @param payId  支付ID
     * @param result 支付结果
     * @param code   返回码
     */
    private void submitPayResult(String payId, Map<String, Object> result, int code) {
        // When an interceptor is set, its returned map replaces the built one, so it may add, drop
        // or rewrite fields before posting.
        Map<String, Object> params = result;
        if (resultInterceptor != null) {
            params = resultInterceptor.intercept(result);
        }
        // The response is handed to consumeResult and ignored, and the listener is called right
        // away with the local code, so it does not reflect whether the server accepted the report.
        ApiUtils.exec(ApiKt.getPayApi().tradingFinishOrderRequest(payId, params), PayHelper::consumeResult);
        notifyPayResult(code, payId);
    }

    private static void consumeResult(Object o) {
        Functions.ignore(new Object[]{o});
    }

    /**
     * 拦截最后提交的支付结果
     *
     * @param resultInterceptor 拦截器
     */
    public void setResultInterceptor(PayResultInterceptor resultInterceptor) {
        this.resultInterceptor = resultInterceptor;
    }

    /**
     * 支付结果
     *
     * @param response 微信支付结果
     */
    public void onWechatResult(PayResp response) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> errorMap = new HashMap<>();
        int resultCode;
        // Any exception while reading the response shows a toast and returns without reporting;
        // that return also keeps resultCode assigned wherever it is used below.
        try {
            map.put("pay_id", getPayId());
            map.put("pay_type", 5); // 微信支付
            // errCode 0 maps to 100 and -2 to 300, matching the Alipay codes above; every other
            // errCode maps to 200.
            if (response.errCode == 0) {
                resultCode = 100;
            } else if (response.errCode == -2) {
                resultCode = 300;
            } else {
                resultCode = 200;
            }
            map.put("result", resultCode);
            map.put("error_msg", response.errStr);
            errorMap.put("errCode", response.errCode);
            errorMap.put("errStr", response.errStr);
            errorMap.put("transaction", response.transaction);
            errorMap.put("prepayId", response.prepayId);
            errorMap.put("returnKey", response.returnKey);
            map.put("pay_info", errorMap);
            map.put("service", serviceName);
        } catch (Exception e) {
            ToastUtil.show(R.string.pay_order_failed);
            return;
        }
        // 提交支付结果到后台
        submitPayResult(getPayId(), map, resultCode);
    }

    /**
     * Used only when WeChat cannot be launched, so the pay id passed on is empty.
     */
    private void notifyListener(int code) {
        if (resultListener != null) {
            resultListener.onPayResult(code, "");
        }
    }

    private void notifyPayResult(int code, String payId) {
        if (resultListener != null) {
            resultListener.onPayResult(code, payId);
        }
    }

    /**
     * Wraps the id as "K" + payId + "ey", encodes it and uppercases it; an IOException from the
     * encoder gives an empty key.
     */
    private String buildPayKey(String payId) {
        String key = "K" + payId + "ey";
        String encode = "";
        try {
            encode = EncodeUtil.encode(key).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * 自定义上报支付信息统一拦截
     */
    public interface PayResultInterceptor {
        Map<String, Object> intercept(Map<String, Object> map);
    }

    /**
     * Receives 100, 200 or 300 as result, and the pay id, which is empty when WeChat failed to
     * launch.
     */
    public interface PayHelperResultListener {
        void onPayResult(int result, String payId);
    }
}
