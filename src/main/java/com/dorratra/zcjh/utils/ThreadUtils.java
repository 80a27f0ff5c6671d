package com.dorratra.zcjh.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Posts the task to the main thread's queue. */
    public static void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }
}
