/*
 * Accepts any non-empty access key, and returns false for null or empty.
 */
package com.dorsario.api;

import android.text.TextUtils;

public class TerminusUserManager {

	public static boolean userLogin(String accessKey) {
		if (TextUtils.isEmpty(accessKey)) return false;
		return true;
	}

}
