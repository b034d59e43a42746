/*
 * Stores a set of cookie strings per key in a private SharedPreferences file named
 * cookies_manager, and reads them back either as a set or joined into one string. Every method
 * that touches the preferences holds the static LOCK. The preferences object is fetched from the
 * application instance on first use.
 */
package com.lanmetro.gclub.network.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.util.StringUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CookieStore {
    private static SharedPreferences sDefaultPreferences;

    private static final Object LOCK = new Object();

    /**
     * Callers here use it only while holding LOCK, so the lazy assignment also runs under that
     * lock.
     */
    private static SharedPreferences getDefaultPreferences() {
        if (sDefaultPreferences == null) {
            sDefaultPreferences = AppApplication.getInstance().getSharedPreferences("cookies_manager", Context.MODE_PRIVATE);
        }
        return sDefaultPreferences;
    }

    public static void setCookies(String key, Set<String> cookies) {
        synchronized (LOCK) {
            getDefaultPreferences()
                    .edit().putStringSet(key, cookies)
                    .apply();
        }
    }

    /**
     * With nothing stored under key this returns "". Otherwise the entries are joined with "; " in
     * set iteration order, so {a=1, b=2} can give a=1; b=2.
     */
    public static String getCookiesString(String key) {
        synchronized (LOCK) {
            Set<String> set = getDefaultPreferences().getStringSet(key, null);
            if (set != null) {
                return StringUtils.join(set, "; ");
            } else {
                return "";
            }
        }
    }

    public static String cookieToString(Collection<String> set) {
        if (set != null) {
            return StringUtils.join(set, "; ");
        } else {
            return "";
        }
    }

    /**
     * A missing key yields a new empty HashSet rather than null.
     */
    public static Set<String> getCookies(String key) {
        synchronized (LOCK) {
            return getDefaultPreferences().getStringSet(key, new HashSet<String>());
        }
    }
}
