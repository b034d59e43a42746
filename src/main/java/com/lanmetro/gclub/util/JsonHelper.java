/*
 * One Gson instance, created with the singleton, serves every fromJson call. Syntax errors are
 * logged through LogUtil and swallowed rather than thrown.
 */
package com.lanmetro.gclub.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Shared Gson parser.
 */
public class JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();

    private final Gson gson = new Gson();

    private JsonHelper() {
    }

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The parsed object, or null for empty or malformed JSON.
     */
    public <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Gson also returns null for the literal text null.
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtil.error(e);
            return null;
        }
    }
}
