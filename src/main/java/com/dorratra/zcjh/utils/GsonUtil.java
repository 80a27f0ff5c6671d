package com.dorratra.zcjh.utils;

import com.google.gson.Gson;

/**
 * Parses a whole JSON answer into a bean whose field names are the JSON keys.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
