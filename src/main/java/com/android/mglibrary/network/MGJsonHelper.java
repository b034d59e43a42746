package com.android.mglibrary.network;

import com.android.mglibrary.util.MGLogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson-backed JSON converter shared by the MG network code.
 */
public final class MGJsonHelper implements MGJsonParserInterface {

    private static final MGJsonHelper INSTANCE = new MGJsonHelper();

    private final Gson gson = new Gson();

    private MGJsonHelper() {
    }

    public static MGJsonHelper instance() {
        return INSTANCE;
    }

    /**
     * The JSON object as a map; null when the text is not a JSON object.
     */
    @Override
    public Map<String, Object> jsonToMap(String json) {
        try {
            return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            MGLogUtil.logException(e);
            return null;
        }
    }

    @Override
    public String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * The model read from json; null when json is null or does not parse.
     */
    @Override
    public <T> T jsonToModel(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            MGLogUtil.logException(e);
            return null;
        }
    }
}
