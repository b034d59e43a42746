/*
 * Builds parameter maps for signed requests. Each map carries the current time in milliseconds as
 * a decimal string, plus a sign computed from that same string. crmBaseParams nests a second map
 * under params that holds the stored token. An optional ParamsInterceptor can add fields to that
 * nested map before it is attached. paramsWithoutToken returns only the top-level timestamp and
 * sign.
 */
package com.lanmetro.gclub.network.retrofit;

import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.util.FunctionUtils;

import java.util.HashMap;
import java.util.Map;

public class CrmParams {

    public static final String TOKEN = "token";
    public static final String PARAMS = "params";
    public static final String SIGN = "sign";
    public static final String TIMESTAMP = "timestamp";

    /**
     * The result has the shape {timestamp, sign, params: {token, num: 1}}.
     */
    public static HashMap<String, Object> fetchProfileParams() {
        return crmBaseParams(new ParamsInterceptor() {
            @Override public void call(Map<String, Object> params) {
                params.put("num", 1);
            }
        });
    }

    public static HashMap<String, Object> crmBaseParams() {
        return crmBaseParams(null);
    }

    public static HashMap<String, Object> crmBaseParams(ParamsInterceptor interceptor) {
        // The timestamp is read once, so sign is always computed from the exact value sent beside
        // it.
        String timestamp = String.valueOf(System.currentTimeMillis());

        HashMap<String, Object> params = new HashMap<>();
        params.put(TIMESTAMP, timestamp);
        params.put(SIGN, FunctionUtils.sign(timestamp));

        HashMap<String, Object> paramsParams = new HashMap<>();
        // The token is read at call time, so each build picks up whatever value is stored then.
        paramsParams.put(TOKEN, Settings.get().oToken().get());

        // The interceptor sees only the nested map, so it can add fields there but cannot change
        // timestamp or sign.
        if (interceptor != null) {
            interceptor.call(paramsParams);
        }

        params.put(PARAMS, paramsParams);
        return params;
    }

    public static Map<String, Object> paramsWithoutToken() {
        Map<String, Object> params = new HashMap<>();

        String timestamp = String.valueOf(System.currentTimeMillis());

        params.put(TIMESTAMP, timestamp);
        params.put(SIGN, FunctionUtils.sign(timestamp));
        return params;
    }

    public interface ParamsInterceptor {
        void call(Map<String, Object> params);
    }

    public static final String CONSTANT_APP_ID = "YOUR_APP_ID";
    public static final String CONSTANT_SECRET = "YOUR_SECRET";
}
