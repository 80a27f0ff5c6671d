/*
 * Sends state messages to the Android info log under one fixed tag.
 */
package com.dorratra.zcjh.base;

import android.util.Log;

public class AppLog {

    public static void state(Class<? extends BaseActivity> cls, String logs) {
        Log.i("tag", logs);
    }

    /**
     * 调试日志
     */
    public static void debug(String log) {
    }
}
