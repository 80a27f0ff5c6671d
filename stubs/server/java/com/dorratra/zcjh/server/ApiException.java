package com.dorratra.zcjh.server;

/**
 * An application error: answered with HTTP 200 and {code, msg}, as the app expects.
 */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
