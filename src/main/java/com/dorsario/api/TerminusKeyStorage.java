package com.dorsario.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Locks saved on this phone, one JSON entry per MAC address in a private SharedPreferences file.
 */
public final class TerminusKeyStorage {

    private static final String PREFS_NAME = "terminus_keys";

    /**
     * One saved lock.
     */
    public static final class StoredKey {
        public String mac;
        public String name;
        public String chipId;
        public String cipher;
        public String typeValue;
        public String onceAuthPassword;
        public String permanentAuthPassword;
        public int keyCate = -1;
        public int battery = -1;
        public boolean admin;

        JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("mac", mac).put("name", name).put("chipId", chipId).put("cipher", cipher)
                    .put("typeValue", typeValue).put("onceAuthPassword", onceAuthPassword)
                    .put("permanentAuthPassword", permanentAuthPassword)
                    .put("keyCate", keyCate).put("battery", battery).put("admin", admin);
        }

        static StoredKey fromJson(JSONObject json) {
            StoredKey key = new StoredKey();
            key.mac = json.optString("mac", null);
            key.name = json.optString("name", null);
            key.chipId = json.optString("chipId", null);
            key.cipher = json.optString("cipher", null);
            key.typeValue = json.optString("typeValue", null);
            key.onceAuthPassword = json.optString("onceAuthPassword", null);
            key.permanentAuthPassword = json.optString("permanentAuthPassword", null);
            key.keyCate = json.optInt("keyCate", -1);
            key.battery = json.optInt("battery", -1);
            key.admin = json.optBoolean("admin", false);
            return key;
        }
    }

    private TerminusKeyStorage() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every saved lock, in no particular order.
     */
    public static List<StoredKey> loadKeys(Context context) {
        List<StoredKey> keys = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences(context).getAll().entrySet()) {
            try {
                keys.add(StoredKey.fromJson(new JSONObject(String.valueOf(entry.getValue()))));
            } catch (JSONException ignored) {
                // A damaged entry is skipped.
            }
        }
        return keys;
    }

    /**
     * The saved lock with this MAC address, or null.
     */
    public static StoredKey loadKey(Context context, String mac) {
        String json = preferences(context).getString(normalize(mac), null);
        if (json == null) {
            return null;
        }
        try {
            return StoredKey.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Saves (or replaces) a lock under its MAC address.
     */
    public static void saveKey(Context context, StoredKey key) {
        try {
            preferences(context).edit().putString(normalize(key.mac), key.toJson().toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void deleteKey(Context context, String mac) {
        preferences(context).edit().remove(normalize(mac)).apply();
    }

    public static void updateKeyName(Context context, String mac, String newName) {
        StoredKey key = loadKey(context, mac);
        if (key != null) {
            key.name = newName;
            saveKey(context, key);
        }
    }

    /**
     * The saved opening cipher of a lock, or null.
     */
    public static String getKeyCipher(Context context, String mac) {
        StoredKey key = loadKey(context, mac);
        return key == null ? null : key.cipher;
    }

    /**
     * The MAC address of the saved lock that has this cipher, or null. Only locks saved here can
     * be matched (through the context the SDK was initialised with); ciphers are not decoded.
     */
    public static String getMacFromCipher(String keyCipher) {
        Context context = TerminusKeyManager.mContext;
        if (context == null || keyCipher == null) {
            return null;
        }
        for (StoredKey key : loadKeys(context)) {
            if (keyCipher.equals(key.cipher)) {
                return key.mac;
            }
        }
        return null;
    }

    /**
     * The lock public key inside a platform cipher. The cipher format is not known here, so
     * nothing can be taken out of it and null is returned.
     */
    public static String decodePublicKeyCipher(String publicKeyCipher) {
        return null;
    }

    public static String getOnceAuthPassword(Context context, String mac) {
        StoredKey key = loadKey(context, mac);
        return key == null ? null : key.onceAuthPassword;
    }

    public static String getPermanentAuthPassword(Context context, String mac) {
        StoredKey key = loadKey(context, mac);
        return key == null ? null : key.permanentAuthPassword;
    }

    static String normalize(String mac) {
        return TextUtils.isEmpty(mac) ? "" : mac.toUpperCase();
    }
}
