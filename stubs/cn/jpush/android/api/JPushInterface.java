// Stand-in for the JPush SDK (cn.jpush.android.api, not served by Maven here): only the members this app calls.
// No push service runs: calls record their state and are logged.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean stopped = true;
    private static String alias;

    public static void init(Context context) {
        stopped = false;
        Log.i(TAG, "init (stand-in, no push service)");
    }

    /** Records the alias; sequence identifies the call in the SDK's callback, which this stand-in does not send. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i(TAG, "setAlias " + sequence + ": " + alias);
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Clears the notifications this app posted. */
    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
