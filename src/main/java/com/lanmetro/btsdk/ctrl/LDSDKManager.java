/*
 * Downloads the user's reader keys on a background thread, stores them per mobile number in
 * SharedPreferences, and falls back to that stored list when the download fails. getAllKeys ties
 * the steps together: download, merge into the cache, group by building, then post the result to
 * the main thread. BluetoothSearch also reads the cache through cachedKeys to match scanned
 * readers, so both depend on the JSON list written here. getOperateDevice only creates an
 * OperateDevice, which binds the Bluetooth service in its constructor.
 */
package com.lanmetro.btsdk.ctrl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmetro.btsdk.callback.FetchKeysCallback;
import com.lanmetro.btsdk.model.DeviceInfo;
import com.lanmetro.btsdk.utils.MD5Util;
import com.lanmetro.gclub.network.retrofit.ApiKt;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the reader SDK. Fetches the user's keys from the key server, the gate
 * permission server of the app's server settings (signed with the SDK's salted MD5 of the mobile
 * number), keeps the last list per user for offline use, and hands out OperateDevice for running
 * commands.
 */
public class LDSDKManager {

    /**
     * One preferences file holds the lists of all users, one entry per mobile under "keys_" plus
     * the number. Clearing the file therefore forgets every user.
     */
    private static final String PREFS = "ld_sdk_keys";
    /**
     * Shared by all managers; each request waits at most 10 seconds to connect and 10 seconds to
     * read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LDSDKManager(Activity activity) {
        // The application context is kept so that the manager does not hold on to the activity.
        this.context = activity.getApplicationContext();
    }

    public static OperateDevice getOperateDevice(Activity activity) {
        return new OperateDevice(activity);
    }

    /**
     * Forgets every cached key list (on logout or account change).
     */
    public static void cleanCacheDeviceData(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Keys of the user, optionally only those of one building. The callback runs on the main
     * thread.
     */
    public void getAllKeys(final Integer buildingId, final String mobile, final FetchKeysCallback callback) {
        // download blocks on the network, so the work runs on its own thread and only the callback
        // is posted back to the main thread.
        new Thread(() -> {
            List<DeviceInfo> keys = download(buildingId, mobile);
            boolean online = keys != null;
            if (online) {
                List<DeviceInfo> toStore = keys;
                // A download for one building returns only that building's keys. The cache is
                // rebuilt from the cached keys of other buildings plus the new keys. For example,
                // with cache {A1, B1}, a download for B giving {B2} stores {A1, B2}. With no
                // cache, only the new keys are stored.
                if (buildingId != null) {
                    List<DeviceInfo> cached = cachedKeys(context, mobile);
                    if (cached != null) {
                        toStore = new ArrayList<>();
                        for (DeviceInfo k : cached) {
                            if (!buildingId.equals(k.getBuildingId())) {
                                toStore.add(k);
                            }
                        }
                        toStore.addAll(keys);
                    }
                }
                prefs().edit().putString(cacheKey(mobile), new Gson().toJson(toStore)).apply();
            } else {
                // Offline, the whole cached list is used even when one building was asked for;
                // group filters it to that building.
                keys = cachedKeys(context, mobile);
            }
            final boolean success = keys != null;
            // success true with hasOnlineData false means the keys came from the cache.
            final boolean hasOnlineData = online;
            // null only when neither the server nor the cache gave a list, in which case the
            // caller gets success false.
            final Map<Integer, List<DeviceInfo>> grouped = success ? group(keys, buildingId) : null;
            mainHandler.post(() -> callback.onFetched(success, hasOnlineData, grouped));
        }, "ld-keys").start();
    }

    /**
     * Last key list downloaded for the user, or null.
     */
    static List<DeviceInfo> cachedKeys(Context context, String mobile) {
        // With no entry for this mobile the result is null, which getAllKeys treats as failure and
        // BluetoothSearch as nothing to match.
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(cacheKey(mobile), null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<DeviceInfo>>() {
        }.getType());
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String cacheKey(String mobile) {
        return "keys_" + (mobile == null ? "" : mobile);
    }

    /**
     * GET queryAvaiableResByMobile?buildingId=..&mobile=..&sign=md5(mobile + salt); the reply is
     * {"status":0,"message":..,"content":[...]}. Returns null when the server cannot be reached or
     * refuses.
     */
    private List<DeviceInfo> download(Integer buildingId, String mobile) {
        // Without a mobile no request or signature can be built. Returning null sends getAllKeys
        // to the cache.
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        // The base URL is read from the server settings on every download. An unparsable URL
        // counts as offline.
        HttpUrl base = HttpUrl.parse(ApiKt.getServerConfig().getAuthServer().getValue());
        if (base == null) {
            return null;
        }
        // A null buildingId is sent as an empty buildingId parameter rather than being left out.
        HttpUrl url = base.newBuilder().addPathSegments("queryAvaiableResByMobile")
                .addQueryParameter("buildingId", buildingId == null ? "" : String.valueOf(buildingId))
                .addQueryParameter("mobile", mobile)
                .addQueryParameter("sign", MD5Util.MD5EncodeUtf8(mobile))
                .build();
        // try-with-resources closes the response on every path, including the early returns and
        // exceptions.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            // Any status other than 0, including a missing status, counts as a refusal.
            if (json.optInt("status", -1) != 0) {
                return null;
            }
            JSONArray data = json.optJSONArray("content");
            // A reply with status 0 but no content array gives an empty list, not null, so it
            // replaces the cached keys.
            return new Gson().fromJson(data == null ? "[]" : data.toString(), new TypeToken<List<DeviceInfo>>() {
            }.getType());
        } catch (Exception e) {
            // Network, HTTP and JSON parsing failures all end as null and are treated as offline.
            return null;
        }
    }

    private static Map<Integer, List<DeviceInfo>> group(List<DeviceInfo> keys, Integer buildingId) {
        Map<Integer, List<DeviceInfo>> grouped = new LinkedHashMap<>();
        for (DeviceInfo key : keys) {
            // buildingId is an Integer and getBuildingId an int, so != unboxes buildingId and
            // compares the values.
            if (buildingId != null && key.getBuildingId() != buildingId) {
                continue;
            }
            // LinkedHashMap keeps the buildings in the order their first key appears in the list.
            List<DeviceInfo> list = grouped.get(key.getBuildingId());
            if (list == null) {
                list = new ArrayList<>();
                grouped.put(key.getBuildingId(), list);
            }
            list.add(key);
        }
        return grouped;
    }
}
