/*
 * Sends form-encoded POSTs and query-string GETs to paths under baseUrl through one OkHttpClient
 * built with a TokenInterceptor. Each public request goes through get or post, which drop
 * parameters whose value is null, and then through enqueue. enqueue adds an Authorization header
 * when one is given, records the Call in pending, and posts the reply body or failure message to
 * the main thread. cancel() empties pending and cancels those calls. The callbacks skip any call
 * that reports isCanceled.
 */
package com.pririren.component.main.utils.mvp.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pririren.component.main.net.TokenInterceptor;
import com.pririren.component.main.utils.Const;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the smart-home cloud (accounts, gateways and gateway members) at baseUrl().
 * Replies are handed to the callback as raw text on the main thread, whatever the HTTP status,
 * because the callers read the server's own result strings ("1", "2" or JSON).
 */
public class HttpInterface {

    /**
     * Prefix added by bearer(). pickBearer uses it to tell a token from a gateway id.
     */
    private static final String BEARER = "Bearer ";
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static HttpInterface instance;

    private final OkHttpClient client;
    private final Context context;
    /**
     * Replies are posted here so callbacks can update views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Calls in flight. OkHttp runs callbacks on its own threads while cancel runs on the caller's
     * thread, so every access locks on this list.
     */
    private final List<Call> pending = new ArrayList<>();

    private HttpInterface(Context context) {
        // Holds the application context so the shared instance does not keep a screen alive.
        this.context = context.getApplicationContext();
        client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor(context.getApplicationContext()))
                .build();
    }

    public static synchronized HttpInterface getInstance(Context context) {
        if (instance == null) {
            instance = new HttpInterface(context);
        }
        return instance;
    }

    /**
     * Reply callback. Override onSuccess or onResult (both receive the reply text); onError gets
     * the message of a network failure.
     */
    public abstract static class PublicCallBack<T> {
        /**
         * The default onSuccess forwards to onResult, so a subclass that overrides onSuccess
         * without calling super never sees onResult.
         */
        public void onSuccess(T result) {
            onResult(result);
        }

        public void onResult(T result) {
        }

        public void onError(String message) {
        }
    }

    // ---- account ----

    public void loginRequest(String userName, String password, String grantType, String clientId,
                             PublicCallBack<String> callBack) {
        // Login sends no Authorization header. Any null argument is left out of the form.
        post("oauth/token", null, callBack, "username", userName, "password", password,
                "grant_type", grantType, "client_id", clientId);
    }

    // ---- gateways of the account ----

    public void getGateways(String userName, String token, PublicCallBack<String> callBack) {
        get("api/gateways", bearer(token), callBack, "username", userName);
    }

    /**
     * Same request as getGateways under another name.
     */
    public void getGatewayList(String userName, String token, PublicCallBack<String> callBack) {
        getGateways(userName, token, callBack);
    }

    public void activateGateway(String authorization, String userName, String zigbeeId,
                                PublicCallBack<String> callBack) {
        post("api/gateways/bind", bearer(authorization), callBack, "username", userName, "zigbeeId", zigbeeId);
    }

    /**
     * Same request as activateGateway under another name.
     */
    public void bindGateway(String authorization, String userName, String zigbeeId,
                            PublicCallBack<String> callBack) {
        activateGateway(authorization, userName, zigbeeId, callBack);
    }

    public void checkStatus(String userName, String token, PublicCallBack<String> callBack) {
        get("api/gateways/status", bearer(token), callBack, "username", userName, "zigbeeId", Const.cachedToken);
    }

    public void modifyGatewayName(String authorization, String zigbeeId, String name,
                                  PublicCallBack<String> callBack) {
        post("api/gateways/name", bearer(authorization), callBack, "zigbeeId", zigbeeId, "gatewayName", name);
    }

    public void unbindGateway(String authorization, String zigbeeId, String userName,
                              PublicCallBack<String> callBack) {
        post("api/gateways/unbind", bearer(authorization), callBack, "zigbeeId", zigbeeId, "username", userName);
    }

    // ---- members of a gateway ----

    public void getGateUsers(String zigbeeId, String authorization, PublicCallBack<String> callBack) {
        get("api/gateways/users", pickBearer(zigbeeId, authorization), callBack,
                "zigbeeId", pickOther(zigbeeId, authorization));
    }

    public void approveGateUser(String authorization, String zigbeeId, String userName,
                                PublicCallBack<String> callBack) {
        memberCall("api/gateways/users/approve", authorization, zigbeeId, userName, callBack);
    }

    public void removeGateUser(String authorization, String zigbeeId, String userName,
                               PublicCallBack<String> callBack) {
        memberCall("api/gateways/users/remove", authorization, zigbeeId, userName, callBack);
    }

    public void addGateManager(String authorization, String zigbeeId, String userName,
                               PublicCallBack<String> callBack) {
        memberCall("api/gateways/managers/add", authorization, zigbeeId, userName, callBack);
    }

    public void removeGateManager(String authorization, String zigbeeId, String userName,
                                  PublicCallBack<String> callBack) {
        memberCall("api/gateways/managers/remove", authorization, zigbeeId, userName, callBack);
    }

    /**
     * a and b are the token and gateway id, in either order. a="Bearer t0", b="Z1" gives header
     * "Bearer t0" and zigbeeId Z1. a="Z1", b="t0" gives the same pair, because t0 gets the prefix
     * added.
     */
    private void memberCall(String path, String a, String b, String userName, PublicCallBack<String> callBack) {
        post(path, pickBearer(a, b), callBack, "zigbeeId", pickOther(a, b), "username", userName);
    }

    // ---- cancelling ----

    /**
     * Called with the closing screen. Only one screen of the component talks to the cloud at a
     * time, so every request still in flight is cancelled and its reply dropped.
     */
    public void cancel(Object tag) {
        // The calls are copied and the list cleared under the lock, then cancelled outside it.
        // This keeps the lock short while callbacks on other threads also take it in forget.
        List<Call> calls;
        synchronized (pending) {
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    /**
     * Same as cancel under another name; the following method is a third name for it.
     */
    public void cancelRequest(Object tag) {
        cancel(tag);
    }

    public void cancelRequests(Object tag) {
        cancel(tag);
    }

    // ---- plumbing ----

    /**
     * The cloud address: the "cloudUrl" setting of the "loginInfo" preferences when one is set,
     * else Const.apiBaseUrl.
     */
    public static String baseUrl(Context context) {
        // A null context, or a missing or empty setting, falls back to Const.apiBaseUrl.
        String url = context == null ? null
                : context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("cloudUrl", null);
        return url == null || url.isEmpty() ? Const.apiBaseUrl : url;
    }

    private static String bearer(String token) {
        if (token == null) {
            return null;
        }
        // A token that already has the prefix is kept as is: "Bearer t" stays, "t" becomes "Bearer
        // t". Null means no header.
        return token.startsWith(BEARER) ? token : BEARER + token;
    }

    /**
     * Callers pass the "Bearer ..." value and the gateway id in either order.
     */
    private static String pickBearer(String a, String b) {
        return a != null && a.startsWith(BEARER) ? a : bearer(b);
    }

    private static String pickOther(String a, String b) {
        // When neither value carries the prefix, a is taken as the gateway id and b becomes the
        // token.
        return a != null && a.startsWith(BEARER) ? b : a;
    }

    private void get(String path, String authorization, PublicCallBack<String> callBack, String... params) {
        // addPathSegments splits the path on '/' and appends each part to the base. HttpUrl.get
        // throws IllegalArgumentException if the base is not a valid http or https URL.
        HttpUrl.Builder url = HttpUrl.get(baseUrl(context)).newBuilder().addPathSegments(path);
        // params are name/value pairs; a pair with a null value is skipped and a trailing unpaired
        // name is ignored. For example, ("username", null, "zigbeeId", "Z1") sends only
        // zigbeeId=Z1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                url.addQueryParameter(params[i], params[i + 1]);
            }
        }
        enqueue(new Request.Builder().url(url.build()).get(), authorization, callBack);
    }

    private void post(String path, String authorization, PublicCallBack<String> callBack, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.add(params[i], params[i + 1]);
            }
        }
        // The form is sent even when every value was null, giving an empty body.
        HttpUrl url = HttpUrl.get(baseUrl(context)).newBuilder().addPathSegments(path).build();
        enqueue(new Request.Builder().url(url).post(form.build()), authorization, callBack);
    }

    private void enqueue(Request.Builder builder, String authorization, final PublicCallBack<String> callBack) {
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        final Call call = client.newCall(builder.build());
        // The call is registered before enqueue so cancel can reach it as soon as it exists.
        synchronized (pending) {
            pending.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Removed first, so pending only ever holds calls still in flight.
                forget(c);
                if (c.isCanceled()) {
                    return;
                }
                // String.valueOf turns a null exception message into the text "null".
                final String message = String.valueOf(e.getMessage());
                mainHandler.post(() -> callBack.onError(message));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                forget(c);
                // The body is read on OkHttp's thread, since string() does I/O. It is read
                // whatever the HTTP status, and a missing body becomes "". Closing the response
                // releases the connection.
                final String body = response.body() != null ? response.body().string() : "";
                response.close();
                // Cancellation is checked after reading, so a call cancelled while its body
                // downloads still delivers nothing.
                if (c.isCanceled()) {
                    return;
                }
                mainHandler.post(() -> callBack.onSuccess(body));
            }
        });
    }

    private void forget(Call call) {
        synchronized (pending) {
            pending.remove(call);
        }
    }
}
