package com.dorratra.zcjh.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's reply envelope: {code, msg, data}. msg is always there, data is never null.
 */
public class Reply {
    private final int code;
    private final String msg;
    private final Object data;

    private Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data == null ? new JSONObject() : data;
    }

    public static Reply ok(Object data) {
        return new Reply(0, "成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(0, msg, data);
    }

    public static Reply error(int code, String msg) {
        return new Reply(code, msg, null);
    }

    JSONObject json() throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }
}
