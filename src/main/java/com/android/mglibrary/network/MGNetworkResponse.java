/*
 * Wraps either a successful response body and its cookie or a Volley error, and converts the body
 * on demand into a typed model, a map or a JSONObject; each conversion returns null when the body
 * is null or empty.
 */
package com.android.mglibrary.network;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有请求响应。使用者可以根据需求使用该类进行转换
 * 
 */
public class MGNetworkResponse {

    private String mCookie;
    private String mResult;

    private VolleyError mError;

    public MGNetworkResponse(String result, String cookie,
            MGJsonParserInterface jsonParser) {
        mResult = result;
        mCookie = cookie;
    }

    public MGNetworkResponse(String result, String cookie) {
        this(result, cookie, null);
    }

    public MGNetworkResponse(String result) {
        this(result, null, null);
    }

    /**
     * Error responses carry no body, so every conversion returns null and getResult is null.
     */
    public MGNetworkResponse(VolleyError error) {
        mError = error;
    }

    /**
     * 获取解析结果
     */
    public <T> T getModel(Class<T> clazz) {
        return TextUtils.isEmpty(mResult) ? null : MGJsonHelper.instance()
                .jsonToModel(mResult, clazz);
    }

    /**
     * 获取Map表示
     * 
     * @return Map
     */
    public Map<String, Object> getMap() {
        return TextUtils.isEmpty(mResult) ? null : MGJsonHelper.instance()
                .jsonToMap(mResult);
    }

    public JSONObject getJSONObject() {
        JSONObject jsonObj = null;
        // Malformed JSON is printed and swallowed, leaving null, so callers cannot tell bad JSON
        // from an empty body.
        if (!TextUtils.isEmpty(mResult)) {
            try {
                jsonObj = new JSONObject(mResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObj;
    }

    public String getResult() {
        return mResult;
    }

    public String getCookie() {
        return mCookie;
    }

    public String getErrorMessage() {
        // Null when the response was built from a body rather than an error.
        return mError != null ? mError.getMessage() : null;
    }
}
