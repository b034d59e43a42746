// Stand-in for the Ping++ SDK (com.pingplusplus.android, not served by Maven here): only the members this app
// calls. No payment is made: createPayment answers the activity's onActivityResult with REQUEST_CODE_PAYMENT
// and pay_result "invalid" (payment plugin not available), so nothing is ever paid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(Activity activity, String charge) {
        final Intent data = new Intent();
        data.putExtra("pay_result", "invalid");
        data.putExtra("error_msg", "payment_plugin_not_available");
        data.putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, data));
    }

    /** Calls the activity's (protected) onActivityResult, as a finished payment screen would. */
    private static void deliver(Activity activity, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            Log.e("Pingpp", "could not report the payment result", e);
        }
    }
}
