// Stand-in for the Alipay SDK (com.alipay.sdk.app, not served by Maven here): only the members this app
// calls. No payment is made: every call answers resultStatus "4000" (payment failed, not paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String NOT_PAID_STATUS = "4000";
    private static final String NOT_PAID_MEMO = "支付宝支付不可用，未支付";

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; the map holds resultStatus, memo and result. Call off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", NOT_PAID_STATUS);
        result.put("memo", NOT_PAID_MEMO);
        result.put("result", "");
        return result;
    }
}
