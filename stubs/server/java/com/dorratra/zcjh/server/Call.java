package com.dorratra.zcjh.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One request to the API server replacement: its path, its form or query parameters, the JSON
 * object the app sends in the "json" parameter, and any uploaded files.
 */
public class Call {
    public final String path;
    public final Map<String, String> params;
    public final Map<String, Upload> files;
    public final JSONObject json;
    private final Store store;

    Call(String path, Map<String, String> params, Map<String, Upload> files, Store store) throws ApiException {
        this.path = path;
        this.params = params;
        this.files = files;
        this.store = store;
        String text = params.get("json");
        try {
            json = text == null || text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            throw new ApiException(400, "参数格式错误");
        }
    }

    /** A string value ("" when absent); numbers are given as their text. */
    public String str(String key) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    /** A number sent either as a number or as its text; fallback when absent or not a number. */
    public int integer(String key, int fallback) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double decimal(String key) {
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A string that must be there and not blank. */
    public String required(String key, String msg) throws ApiException {
        String value = str(key).trim();
        if (value.isEmpty()) {
            throw new ApiException(1002, msg);
        }
        return value;
    }

    /** A nested "data" sent as a JSON object or as its text. */
    public JSONObject object(String key) throws ApiException {
        Object value = json.opt(key);
        try {
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            }
            if (value instanceof String && !((String) value).isEmpty()) {
                return new JSONObject((String) value);
            }
        } catch (JSONException e) {
            // falls through to the error below
        }
        throw new ApiException(400, "参数格式错误");
    }

    /** A nested array sent as a JSON array or as its text; empty when absent. */
    public JSONArray array(String key) throws ApiException {
        Object value = json.opt(key);
        try {
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            }
            if (value instanceof String && !((String) value).isEmpty()) {
                return new JSONArray((String) value);
            }
        } catch (JSONException e) {
            throw new ApiException(400, "参数格式错误");
        }
        return new JSONArray();
    }

    /** The user the call is made for: "uid" with its current "token". */
    public User user() throws ApiException {
        User user = store.user(integer("uid", -1));
        if (user == null || user.token == null || !user.token.equals(str("token"))) {
            throw new ApiException(1001, "登录已过期，请重新登录");
        }
        return user;
    }

    /** The user named by key, with no token needed. */
    public User someone(String key) throws ApiException {
        User user = store.user(integer(key, -1));
        if (user == null) {
            throw new ApiException(1003, "用户不存在");
        }
        return user;
    }

    /** The page number (from 1) and size the app asks for. */
    public int page() {
        return Math.max(1, integer("page", 1));
    }

    public int pageSize(int fallback) {
        return Math.max(1, integer("pageSize", fallback));
    }

    /** An uploaded file. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
