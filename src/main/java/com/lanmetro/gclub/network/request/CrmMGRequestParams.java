/*
 * Builds parameters for public CRM endpoints: a millisecond timestamp plus a sign that
 * FunctionUtils.getsign computes from that same timestamp, so each call yields a fresh pair.
 */
package com.lanmetro.gclub.network.request;

import android.content.Context;

import com.android.mglibrary.network.MGRequestParams;
import com.lanmetro.gclub.util.FunctionUtils;

public class CrmMGRequestParams {
    private Context mContext;

    public CrmMGRequestParams(Context context) {
        mContext = context;
    }

    /**
     * 获取CRM的QueryMap，只有公开接口才使用
     */
    public MGRequestParams getPubCrmParams(){
        // The timestamp string is computed once and used for both entries, so the sign always
        // matches the timestamp that is sent.
        MGRequestParams gParams = new MGRequestParams();
        // append timestamp
        String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        // append sign
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        return gParams;
    }
}
