package com.lanmetro.gclub.network.request;

import android.content.Context;
import android.net.Uri;

/**
 * Form bodies for the lock key cloud.
 */
public class TSRequestParams {
    private Context mContext;

    public TSRequestParams(Context context) {
        mContext = context;
    }

    /**
     * Registers a phone number with its country calling code, e.g. ("86", "13800000000").
     */
    public String getRegisterBody(String countryCode, String phone) {
        return new Uri.Builder()
                .appendQueryParameter("countryCode", countryCode)
                .appendQueryParameter("phone", phone)
                .build()
                .getEncodedQuery();
    }
}
