/*
 * Sits in an OkHttp chain: intercept attaches a bearer token, sends the request, and on a 401
 * calls refresh. refresh posts a refresh_token grant to the oauth/token path of the base URL and
 * stores the new tokens, after which the original request is sent once more. The values in Const
 * are read before the preferences, and refresh writes both.
 */
package com.pririren.component.main.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.mvp.resource.HttpInterface;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the cached access token to cloud requests that carry no Authorization header, and on a
 * 401 reply refreshes the token once with the stored refresh token and repeats the request.
 * Tokens live in the "loginInfo" preferences and in Const.cachedHomeId / Const.cachedHost.
 */
public class TokenInterceptor implements Interceptor {

    private final Context context;

    public TokenInterceptor(Context context) {
        // Keeps the application context when one exists, so the interceptor does not hold on to a
        // shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests that already carry Authorization, and token requests, pass untouched, so they
        // are never given a bearer token or retried here.
        if (request.header("Authorization") != null || request.url().encodedPath().endsWith("oauth/token")) {
            return chain.proceed(request);
        }
        String token = accessToken();
        Request authorized = TextUtils.isEmpty(token) ? request
                : request.newBuilder().header("Authorization", "Bearer " + token).build();
        Response response = chain.proceed(authorized);
        if (response.code() != 401) {
            return response;
        }
        // Buffers the body before closing, so the 401 can still be returned readable if refresh
        // fails, and the connection is freed before the retry.
        Response unauthorized = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();
        response.close();
        String refreshed = refresh(chain);
        if (refreshed == null) {
            return unauthorized;
        }
        // Built from the original request, not the authorized one; a second 401 is returned as it
        // is.
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + refreshed).build());
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
    }

    private String accessToken() {
        // Const.cachedHomeId serves as the in-memory access token and takes precedence over the
        // stored one.
        if (!TextUtils.isEmpty(Const.cachedHomeId)) {
            return Const.cachedHomeId;
        }
        return prefs().getString("accessToken", "");
    }

    private String refresh(Chain chain) {
        String refreshToken = !TextUtils.isEmpty(Const.cachedHost) ? Const.cachedHost
                : prefs().getString("refreshToken", "");
        if (TextUtils.isEmpty(refreshToken)) {
            return null;
        }
        Request request = new Request.Builder()
                .url(HttpUrl.get(HttpInterface.baseUrl(context)).newBuilder().addPathSegments("oauth/token").build())
                .post(new FormBody.Builder().add("grant_type", "refresh_token")
                        .add("refresh_token", refreshToken).build())
                .build();
        try (Response response = chain.proceed(request)) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            String access = json.optString("access_token");
            if (TextUtils.isEmpty(access)) {
                return null;
            }
            // Memory is updated before the preferences; the refresh token is replaced only when
            // the reply carries a new one.
            Const.cachedHomeId = access;
            SharedPreferences.Editor editor = prefs().edit().putString("accessToken", access);
            String newRefresh = json.optString("refresh_token");
            if (!TextUtils.isEmpty(newRefresh)) {
                Const.cachedHost = newRefresh;
                editor.putString("refreshToken", newRefresh);
            }
            editor.apply();
            return access;
        } catch (Exception e) {
            return null;
        }
    }
}
