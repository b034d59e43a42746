package com.android.mglibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts sent with orders, and the dialer.
 */
public final class MGDeviceInfoUtil {

    private MGDeviceInfoUtil() {
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void startCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The ANDROID_ID of this device and app signing key.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Manufacturer and model, e.g. "Xiaomi MI 8".
     */
    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * "WIFI", "MOBILE", another network type name, or "NONE" when offline.
     */
    @SuppressWarnings("deprecation")
    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName().toUpperCase();
    }

    /**
     * Android release, e.g. "10".
     */
    public static String getSysVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
