package com.lanmetro.gclub.network.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.BuildConfig;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Parameters that several requests send about the device and the app.
 */
public class BaseRequestParams {

    /**
     * Device description sent as "device_info". Keys keep their insertion order; toString gives
     * the JSON text, for requests that send it as one field.
     */
    public static DeviceInfo getDeviceInfoObject(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.put("udid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("appver", BuildConfig.VERSION_NAME);
        info.put("os", "android");
        info.put("phonemodel", Build.MODEL);
        info.put("network", getNetType(context));
        info.put("app_name", "gege");
        info.put("osver", Build.VERSION.RELEASE);
        return info;
    }

    /**
     * Query of the app-init call: the description of this device.
     */
    public static Map<String, Object> getAppInitParam() {
        return getDeviceInfoObject(AppApplication.getInstance());
    }

    /**
     * "wifi", "mobile" and so on; "none" without a connection.
     */
    private static String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return "none";
        }
        String type = active.getTypeName();
        return type == null ? "unknown" : type.toLowerCase(Locale.US);
    }

    public static class DeviceInfo extends LinkedHashMap<String, Object> {
        @Override
        public String toString() {
            return new Gson().toJson(this, Map.class);
        }
    }
}
