package com.dorsario.lock.library.util;

import com.google.gson.Gson;

/**
 * The library's shared Gson instance.
 */
public class GsonFactory {

    private static final Gson DEFAULT = new Gson();

    public static Gson getDefault() {
        return DEFAULT;
    }
}
