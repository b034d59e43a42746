/*
 * Contract for JSON converters: parse text into a map or a typed model, and serialize objects to
 * text.
 */
package com.android.mglibrary.network;

import java.util.Map;

/**
 * Json与对象之间的转换器
 */
public interface MGJsonParserInterface {
    
    Map<String, Object> jsonToMap(String json);
    
    String objToJson(Object obj);
    
    <T> T jsonToModel(String json,  Class<T> clazz);
    
}
