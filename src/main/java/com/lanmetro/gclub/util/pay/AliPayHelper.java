package com.lanmetro.gclub.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lanmetro.gclub.ui.helper.PayHelper;

import java.util.Map;

/**
 * Pays a signed Alipay order string. The SDK call blocks, so it runs on its own thread; the result
 * comes back on the main thread.
 */
public class AliPayHelper {

    /** Receives null when the order was paid, otherwise the message to show. */
    public interface OnPayResultListener {
        void onPayResult(String errorMessage);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Reports the full result to PayHelper.onAlipayResult. */
    public static void pay(Activity activity, PayHelper helper, String orderInfo) {
        payV2(activity, orderInfo, raw -> helper.onAlipayResult(new Result(raw)));
    }

    /** Reports null for "9000" (paid), otherwise Alipay's memo. */
    public static void pay(Activity activity, String orderInfo, OnPayResultListener listener) {
        payV2(activity, orderInfo, raw -> {
            Result result = new Result(raw);
            if ("9000".equals(result.getResultStatus())) {
                listener.onPayResult(null);
            } else {
                String memo = result.getMemo();
                listener.onPayResult(memo.isEmpty() ? "支付失败" : memo);
            }
        });
    }

    private interface RawResult {
        void accept(Map<String, String> raw);
    }

    private static void payV2(Activity activity, String orderInfo, RawResult onResult) {
        new Thread(() -> {
            Map<String, String> raw = new PayTask(activity).payV2(orderInfo, true);
            MAIN.post(() -> onResult.accept(raw));
        }, "alipay").start();
    }
}
