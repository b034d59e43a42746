// Stand-in for Stetho okhttp3 (com.facebook.stetho, not served by Maven here): only the members this app calls.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Passes every request through unchanged; no inspector is attached here. */
public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
