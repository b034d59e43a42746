package com.lanmetro.gclub.util;

/**
 * Login form checks.
 */
public class LoginUtils {

    /**
     * The login id is the user's mobile number.
     */
    public static boolean matcherLoginId(String loginId) {
        return ValidateUtils.isPhoneNumber(loginId);
    }
}
