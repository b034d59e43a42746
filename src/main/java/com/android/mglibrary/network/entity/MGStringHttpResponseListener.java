package com.android.mglibrary.network.entity;

/**
 * Callbacks of a file upload, all on the main thread: onStart, then onSuccess or onFailure, then
 * onFinish.
 */
public abstract class MGStringHttpResponseListener {

    public void onStart() {
    }

    /**
     * A 2xx answer with its body text.
     */
    public abstract void onSuccess(int statusCode, String responseString);

    /**
     * A non-2xx answer (statusCode and body) or a failed connection (statusCode 0).
     */
    public abstract void onFailure(int statusCode, String responseString, Throwable throwable);

    public void onFinish() {
    }
}
