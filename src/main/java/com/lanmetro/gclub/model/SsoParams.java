/*
 * Wraps caller parameters in a signed request envelope and returns it as a JSON RequestBody. The
 * envelope carries a sign and a timestamp computed together, the source marker, any properties an
 * optional interceptor adds, and a params object holding the caller's JSON plus the stored ticket.
 */
package com.lanmetro.gclub.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.RetrofitUtil;
import com.lanmetro.gclub.util.CommonsKt;
import com.lanmetro.gclub.util.FunctionUtils;

import okhttp3.RequestBody;

public class SsoParams {

    public static final String TICKET = "ticket";
    public static final String CODE_SUCCESS = "0";

    private static final String PARAMS = "params";
    private static final String SIGN = "sign";
    private static final String TIMESTAMP = "timestamp";
    private static final String SOURCE = "source";
    private static final String SOURCE_VALUE = "APP";

    public interface RequestBodyInterceptor {
        void process(final JsonObject object);
    }

    public static RequestBody get(final RequestBody params) {
        return get(RetrofitUtil.requestToString(params));
    }

    public static RequestBody get(final String params) {
        return get(params, null);
    }

    /**
     * Example result: {sign, timestamp, source: APP, params: {...caller fields, ticket}}. The
     * interceptor runs after the three fixed properties, so it can overwrite them. It runs before
     * params is added, so any params member it sets is replaced.
     */
    public static RequestBody get(final String params, final RequestBodyInterceptor interceptor) {
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty(SIGN, FunctionUtils.getSign(timestamp));
        requestObject.addProperty(TIMESTAMP, timestamp);
        requestObject.addProperty(SOURCE, SOURCE_VALUE);
        if (interceptor != null) {
            interceptor.process(requestObject);
        }
        final JsonObject paramsObject;
        // Null or empty input yields an empty params object, which still receives the ticket when
        // one is stored.
        if (!TextUtils.isEmpty(params)) {
            paramsObject = CommonsKt.getGson().fromJson(params, JsonObject.class);
            appendTicket(paramsObject);
        } else {
            paramsObject = new JsonObject();
            appendTicket(paramsObject);
        }
        requestObject.add(PARAMS, paramsObject);
        return RequestBody.create(ApiKt.getMediaTypeJson(), requestObject.toString());
    }

    /**
     * Adds the ticket only when the stored value is non-empty, replacing any ticket key already in
     * params.
     */
    private static void appendTicket(final JsonObject object) {
        final String ticket = Settings.get().ticket().get();
        if (!TextUtils.isEmpty(ticket)) {
            object.addProperty(TICKET, ticket);
        }
    }
}
