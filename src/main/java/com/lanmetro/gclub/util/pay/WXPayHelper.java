package com.lanmetro.gclub.util.pay;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.lanmetro.gclub.network.model.PayOrderInfoModel;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends a WeChat payment request built from the server's prepay answer (appid, partnerid,
 * prepayid, noncestr, timestamp, package, sign). WeChat answers later through handleResp, which
 * the WXPayEntryActivity passes its PayResp to.
 */
public class WXPayHelper {

    private static final String TAG = "WXPayHelper";

    /** Receives null when the order was paid, otherwise the message to show. */
    public interface OnPayResultListener {
        void onPayResult(String errorMessage);
    }

    private static PayHelper pendingHelper;
    private static OnPayResultListener pendingListener;

    /**
     * Pays for PayHelper; the answer goes to PayHelper.onWechatResult, which reports it under
     * PayHelper's own pay id (payIds stay with the caller). Returns false when the request could
     * not be sent.
     */
    public static boolean pay(Activity activity, PayHelper helper, String orderId,
                              PayOrderInfoModel orderInfo, ArrayList<String> payIds) {
        JSONObject json;
        try {
            json = new JSONObject(new Gson().toJson(orderInfo));
        } catch (JSONException | RuntimeException e) {
            Log.e(TAG, "unreadable order info", e);
            return false;
        }
        PayReq req = buildRequest(json);
        req.extData = orderId;
        if (send(activity, req) != null) {
            return false;
        }
        pendingHelper = helper;
        pendingListener = null;
        return true;
    }

    /** Pays an order string; the listener gets null when paid, otherwise a message. */
    public static void pay(Activity activity, String orderInfo, OnPayResultListener listener) {
        PayReq req;
        try {
            req = buildRequest(new JSONObject(orderInfo));
        } catch (JSONException | RuntimeException e) {
            listener.onPayResult("支付信息有误");
            return;
        }
        String error = send(activity, req);
        if (error != null) {
            listener.onPayResult(error);
            return;
        }
        pendingListener = listener;
        pendingHelper = null;
    }

    /** Passes WeChat's answer to whoever started the payment. */
    public static void handleResp(PayResp resp) {
        PayHelper helper = pendingHelper;
        OnPayResultListener listener = pendingListener;
        pendingHelper = null;
        pendingListener = null;
        if (helper != null) {
            helper.onWechatResult(resp);
        } else if (listener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onPayResult(null);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onPayResult("已取消支付");
            } else {
                listener.onPayResult(resp.errStr == null || resp.errStr.isEmpty() ? "支付失败" : resp.errStr);
            }
        }
    }

    private static PayReq buildRequest(JSONObject json) {
        PayReq req = new PayReq();
        req.appId = pick(json, "appid", "appId");
        req.partnerId = pick(json, "partnerid", "partnerId");
        req.prepayId = pick(json, "prepayid", "prepayId");
        req.nonceStr = pick(json, "noncestr", "nonceStr");
        req.timeStamp = pick(json, "timestamp", "timeStamp");
        req.packageValue = pick(json, "package", "packageValue");
        req.sign = pick(json, "sign", "paySign");
        return req;
    }

    private static String pick(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key) && !json.isNull(key)) {
                return json.optString(key);
            }
        }
        return null;
    }

    /** Returns null when sent, otherwise why not. */
    private static String send(Activity activity, PayReq req) {
        if (!req.checkArgs()) {
            return "支付信息有误";
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        if (!api.isWXAppInstalled()) {
            return "未安装微信，无法支付";
        }
        if (!api.sendReq(req)) {
            return "无法发起微信支付";
        }
        return null;
    }
}
