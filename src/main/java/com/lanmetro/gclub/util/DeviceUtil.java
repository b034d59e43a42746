package com.lanmetro.gclub.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device facts and phone calls.
 */
public class DeviceUtil {

    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Opens the dialer with the number filled in (no call permission needed).
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("无法拨打电话");
        }
    }

    public static void dial(Context context, String phone) {
        callPhone(context, phone);
    }

    /**
     * A stable id for this install: ANDROID_ID, or a random id kept in preferences when there is
     * none.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id) && !"9774d56d682e549c".equals(id)) {
            return id;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public static boolean isNetworkAvailable(Context context) {
        return FunctionUtils.isNetworkAvailable(context);
    }

    /**
     * Whether the device has Bluetooth LE, which the door and check-in features need.
     */
    public static boolean isBleSupported(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
