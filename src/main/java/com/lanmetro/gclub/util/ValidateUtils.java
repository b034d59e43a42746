/*
 * Checks mobile numbers: isPhoneNumber trims the text and matches it against MOBILE, and the other
 * two methods only delegate to it.
 */
package com.lanmetro.gclub.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class ValidateUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1[3-9].
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String text) {
        // Null and empty fail before trim() runs, and surrounding spaces are ignored.
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isMobile(String text) {
        return isPhoneNumber(text);
    }
}
