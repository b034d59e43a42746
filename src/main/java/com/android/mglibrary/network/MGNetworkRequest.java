package com.android.mglibrary.network;

import android.app.Activity;
import android.text.TextUtils;

import com.android.mglibrary.util.MGLogUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley string request of the MG library. Parameters go into the query string for GET and DELETE
 * and into the body (JSON or form, see {@link #setContentJSON}) otherwise. The answer, or the
 * error, reaches the listener together with the request, so one listener can serve several
 * requests (see {@link #setReqTye}).
 */
public class MGNetworkRequest extends Request<String> {

    private static final String CHARSET = "UTF-8";

    private final MGResponseListener listener;
    private final MGRequestParams params;
    private final String body;
    private boolean contentJSON = true;
    private int reqType;
    private String cookie;

    public MGNetworkRequest(int method, String url, MGRequestParams params, MGResponseListener listener) {
        this(method, url, params, null, listener);
    }

    public MGNetworkRequest(int method, String url, String body) {
        this(method, url, null, body, null);
    }

    public MGNetworkRequest(int method, String url, String body, MGResponseListener listener) {
        this(method, url, null, body, listener);
    }

    private MGNetworkRequest(int method, String url, MGRequestParams params, String body, MGResponseListener listener) {
        super(method, url, null);
        this.params = params;
        this.body = body;
        this.listener = listener;
    }

    /**
     * true sends the body as JSON (the default), false as a URL-encoded form.
     */
    public MGNetworkRequest setContentJSON(boolean contentJSON) {
        this.contentJSON = contentJSON;
        return this;
    }

    /**
     * Caller-defined number telling the listener which request answered.
     */
    public MGNetworkRequest setReqTye(int reqType) {
        this.reqType = reqType;
        return this;
    }

    public int getReqType() {
        return reqType;
    }

    /**
     * Queues the request, tagged with the simple class name of tag (an activity or fragment), so
     * MGNetworkRequestManager.cancelAll can drop it when that screen stops.
     */
    public MGNetworkRequest start(Object tag) {
        setTag(tag == null ? null : tag.getClass().getSimpleName());
        MGLogUtil.i("MGNetworkRequest", getMethod() + " " + getUrl());
        MGNetworkRequestManager.add(this);
        return this;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        boolean hasQueryMethod = getMethod() == Method.GET || getMethod() == Method.DELETE;
        if (!hasQueryMethod || params == null) {
            return url;
        }
        String query = params.getParamsQueryString();
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        String sessionCookie = MGNetworkRequestManager.getCookie();
        if (!TextUtils.isEmpty(sessionCookie)) {
            headers.put("Cookie", sessionCookie);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return contentJSON ? "application/json; charset=" + CHARSET
                : "application/x-www-form-urlencoded; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        String content;
        if (params != null) {
            content = contentJSON ? params.getParamsJsonString() : params.getParamsQueryString();
        } else {
            content = body;
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return content.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new AuthFailureError("Unsupported encoding " + CHARSET, e);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String charset = HttpHeaderParser.parseCharset(response.headers, CHARSET);
        String result = new String(response.data, Charset.forName(charset));
        if (response.headers != null) {
            cookie = response.headers.get("Set-Cookie");
            if (!TextUtils.isEmpty(cookie)) {
                synchronized (MGNetworkRequest.class) {
                    MGNetworkRequestManager.setCookie(mergeCookie(MGNetworkRequestManager.getCookie(), cookie));
                }
            }
        }
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null && !isFinishingTag()) {
            listener.onResponse(this, new MGNetworkResponse(response, cookie));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        MGLogUtil.e("MGNetworkRequest " + getUrl() + " failed: " + error);
        if (listener != null && !isFinishingTag()) {
            listener.onResponse(this, new MGNetworkResponse(error));
        }
    }

    /**
     * Adds the name=value pair of a Set-Cookie header to the stored cookies, replacing one of the same name.
     */
    private static String mergeCookie(String stored, String setCookie) {
        String pair = setCookie.split(";", 2)[0].trim();
        int eq = pair.indexOf('=');
        String name = eq < 0 ? pair : pair.substring(0, eq).trim();
        StringBuilder merged = new StringBuilder();
        if (!TextUtils.isEmpty(stored)) {
            for (String part : stored.split(";")) {
                String p = part.trim();
                int i = p.indexOf('=');
                String n = i < 0 ? p : p.substring(0, i).trim();
                if (p.isEmpty() || n.equals(name)) {
                    continue;
                }
                merged.append(p).append("; ");
            }
        }
        return merged.append(pair).toString();
    }

    /**
     * A listener that is a finishing activity no longer gets answers.
     */
    private boolean isFinishingTag() {
        return listener instanceof Activity && ((Activity) listener).isFinishing();
    }
}
