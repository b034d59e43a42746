/*
 * Keeps each lock paired from this phone as one JSON string in the private "terminus_paired_keys"
 * preferences, keyed by the upper-cased lock address. insertKeyBean writes a fresh entry and also
 * records the pairing in KeysDB. The update methods load an existing entry, change it and write it
 * back, and do nothing for unknown locks. deleteKeyBean removes the entry from both stores, and
 * getKeyBean rebuilds a PairLockResponse from the stored fields. Every public method is
 * synchronized on the single instance, so two load-change-write sequences through this class
 * cannot interleave.
 */
package com.dorsario.lock.library.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsario.lock.library.remote.db.KeysDB;
import com.dorsario.lock.library.response.OpenLockResponse;
import com.dorsario.lock.library.response.PairLockResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Pairing data of the locks paired from this phone (UUID, secret, key slot), one JSON entry per
 * lock address. New pairings are also listed in KeysDB as local keys.
 */
public class TerminusKeysDB {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static TerminusKeysDB instance;
    private final Context context;

    private TerminusKeysDB(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized TerminusKeysDB getInstance(Context context) {
        if (instance == null) {
            instance = new TerminusKeysDB(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("terminus_paired_keys", Context.MODE_PRIVATE);
    }

    private static String key(String address) {
        // Upper-casing with Locale.US makes "ab:cd" and "AB:CD" the same entry whatever the device
        // language; every null address shares one entry.
        return address == null ? "" : address.toUpperCase(Locale.US);
    }

    public synchronized void insertKeyBean(String name, PairLockResponse response) {
        try {
            // The new entry replaces any earlier one, so stored extras such as lastOpenTime,
            // battery and password are lost on re-pairing.
            JSONObject json = new JSONObject()
                    .put("name", name)
                    .put("uuid", response.getUUID())
                    .put("secret", response.getSecret())
                    .put("macAddressIndex", response.getMacAddressIndex())
                    .put("chipId", response.getChipId())
                    .put("lockCategory", response.getLockCategory());
            prefs().edit().putString(key(response.getLockMacAddress()), json.toString()).apply();
        } catch (JSONException e) {
            // Rethrown unchecked before the KeysDB call, so a failed entry is not listed in KeysDB
            // either.
            throw new IllegalStateException(e);
        }
        KeysDB.getInstance(context).insertKeyFromSDK(response);
    }

    /**
     * Records the last successful opening and the battery level reported with it.
     */
    public synchronized void updateKeyBean(OpenLockResponse response) {
        JSONObject json = load(response.getLockMacAddress());
        if (json == null) {
            return;
        }
        try {
            // If put fails, the entry is still written back unchanged.
            json.put("lastOpenTime", System.currentTimeMillis()).put("battery", response.getBattery());
        } catch (JSONException ignored) {
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // following load already sees the change.
        prefs().edit().putString(key(response.getLockMacAddress()), json.toString()).apply();
    }

    public synchronized void deleteKeyBean(String address) {
        prefs().edit().remove(key(address)).apply();
        // The KeysDB row is removed even when no pairing entry existed.
        KeysDB.getInstance(context).deleteKeyByMac(address);
    }

    public synchronized void updateKeyPasswordByLockAddress(String address, String password) {
        JSONObject json = load(address);
        if (json == null) {
            return;
        }
        try {
            json.put("password", password);
        } catch (JSONException ignored) {
        }
        prefs().edit().putString(key(address), json.toString()).apply();
    }

    /**
     * Pairing data of the lock, or null when it was not paired here.
     */
    public synchronized PairLockResponse getKeyBean(String address) {
        JSONObject json = load(address);
        if (json == null) {
            return null;
        }
        // Fields missing from the JSON come back as null, and lockCategory as 0; password, battery
        // and lastOpenTime are stored but not returned here.
        PairLockResponse response = new PairLockResponse();
        // Uses the address as the caller passed it, not the upper-cased key.
        response.setLockMacAddress(address);
        response.setName(json.optString("name", null));
        response.setUUID(json.optString("uuid", null));
        response.setSecret(json.optString("secret", null));
        response.setMacAddressIndex(json.optString("macAddressIndex", null));
        response.setChipId(json.optString("chipId", null));
        response.setLockCategory(json.optInt("lockCategory"));
        return response;
    }

    private JSONObject load(String address) {
        String text = prefs().getString(key(address), null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Unreadable stored text counts as absent, so updates skip it and getKeyBean returns
            // null.
            return null;
        }
    }
}
