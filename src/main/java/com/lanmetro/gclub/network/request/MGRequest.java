/*
 * Request type that ApiClient creates for every call. Its constructors pass method, URL, body and
 * listener straight to MGNetworkRequest. getHeaders takes the parent's header map and adds a
 * User-Agent header built by FunctionUtils.getUserAgent.
 */
package com.lanmetro.gclub.network.request;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.volley.AuthFailureError;
import com.lanmetro.gclub.util.FunctionUtils;

import java.util.Map;

public class MGRequest extends MGNetworkRequest {
    private boolean mEnableCookie = true;

    public MGRequest(int method, String url, MGRequestParams mgRequestParams, MGResponseListener listener) {
        super(method, url, mgRequestParams, listener);
    }

    public MGRequest(int method, String url, String mgRequestParams) {
        super(method, url, mgRequestParams);
    }

    public MGRequest(int method, String url, String mgRequestParams, MGResponseListener listener) {
        super(method, url, mgRequestParams, listener);
    }

    public void setEnableCookie(boolean mEnableCookie) {
        this.mEnableCookie = mEnableCookie;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Map.put replaces any User-Agent the parent map already holds.
        headers.put("User-Agent",
                FunctionUtils.getUserAgent());
        return headers;
    }
}
