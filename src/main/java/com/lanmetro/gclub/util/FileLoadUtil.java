/*
 * Sends one file as a multipart form POST to the image host's upload path and hands the status and
 * body back on the main thread. upload builds the file part and resolves the URL through
 * FunctionUtils.getImageUrl. It then enqueues the call on the shared client, and both OkHttp
 * outcomes end in a single UploadCallback call.
 */
package com.lanmetro.gclub.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the image server.
 */
public class FileLoadUtil {

    private static final String UPLOAD_PATH = "/public/upload";

    /**
     * One client serves every upload, so connections and threads are pooled rather than created
     * per call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface UploadCallback {
        /**
         * @param code the HTTP status, or -1 when the request failed
         * @param json the response body ("" on failure)
         */
        void onResult(int code, String json);
    }

    /**
     * Posts the file as multipart part "file"; the callback runs on the main thread.
     */
    public static void upload(File file, final UploadCallback callback) {
        // The handler is bound to the main looper, so upload may be called from any thread and the
        // callback still runs on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(FunctionUtils.getImageUrl(UPLOAD_PATH))
                .header("User-Agent", FunctionUtils.getUserAgent())
                .post(body)
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error(e);
                main.post(() -> callback.onResult(-1, ""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read into a String and closed here on the network thread, because it
                // can be read only once. A non-2xx status also arrives here with its code, not in
                // onFailure.
                final String json = response.body() != null ? response.body().string() : "";
                response.close();
                main.post(() -> callback.onResult(code, json));
            }
        });
    }
}
