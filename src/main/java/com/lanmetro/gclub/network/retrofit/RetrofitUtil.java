package com.lanmetro.gclub.network.retrofit;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

public class RetrofitUtil {

    /**
     * The body's content as UTF-8 text; null for a null body or one that cannot be written.
     */
    public static String requestToString(RequestBody body) {
        if (body == null) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }
}
