/*
 * Builds a multipart form POST from an MGRequestParams, sends it asynchronously with OkHttp, and
 * reports the outcome to an MGStringHttpResponseListener on the main thread. upload calls onStart
 * on the caller's thread and then enqueues the call. The OkHttp callback reads the result, and
 * post hands the matching listener callback plus onFinish to the main looper. A single
 * OkHttpClient and main-thread handler, held by the singleton, serve every upload.
 */
package com.android.mglibrary.network;

import android.os.Handler;
import android.os.Looper;

import com.android.mglibrary.network.entity.MGStringHttpResponseListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads files as a multipart POST; the values of the params become form fields and its files
 * file parts.
 */
public final class MGNetwokFileUtil {

    private static final MGNetwokFileUtil INSTANCE = new MGNetwokFileUtil();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MGNetwokFileUtil() {
    }

    public static MGNetwokFileUtil getInstance() {
        return INSTANCE;
    }

    public void upload(String url, MGRequestParams params, final MGStringHttpResponseListener listener) {
        // Uses the params' own boundary, so the parts are separated by the string that
        // boundaryString reports.
        MultipartBody.Builder body = new MultipartBody.Builder(params.boundaryString()).setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
            // Null values are skipped; other values go through String.valueOf, so a nested map or
            // list is sent as its toString text rather than as JSON.
            if (entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        for (Map.Entry<String, MGRequestParams.FilePart> entry : params.getFiles().entrySet()) {
            MGRequestParams.FilePart part = entry.getValue();
            // Each file part takes its file name from the File and its content type from
            // MediaType.parse of the stored string.
            body.addFormDataPart(entry.getKey(), part.file.getName(),
                    RequestBody.create(MediaType.parse(part.contentType), part.file));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // Runs directly on the calling thread, before the request is enqueued, not through the
        // handler.
        listener.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure has no HTTP status, so it is reported with code 0 and the
                // exception's message as the text.
                post(() -> listener.onFailure(0, e.getMessage(), e), listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // A missing body becomes "", so the listener never receives a null text.
                final String text = responseBody == null ? "" : responseBody.string();
                final int code = response.code();
                // isSuccessful covers codes 200–299; otherwise, for example a 404 gives
                // onFailure(404, body, IOException("HTTP 404")).
                if (response.isSuccessful()) {
                    post(() -> listener.onSuccess(code, text), listener);
                } else {
                    post(() -> listener.onFailure(code, text, new IOException("HTTP " + code)), listener);
                }
            }
        });
    }

    private void post(final Runnable result, final MGStringHttpResponseListener listener) {
        // The result and onFinish share one runnable, so onFinish runs on the main thread right
        // after onSuccess or onFailure.
        mainHandler.post(() -> {
            result.run();
            listener.onFinish();
        });
    }
}
