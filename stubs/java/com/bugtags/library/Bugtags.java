/*
 * Stand-in for the Bugtags feedback SDK, which no registry serves and whose service cannot be
 * reached here: it keeps the feedback sent and the invocation setting in memory and logs them;
 * the lifecycle hooks are only logged.
 */
package com.bugtags.library;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class Bugtags {
    private static final String TAG = "Bugtags";
    private static final List<String> feedback = new ArrayList<>();
    private static int invocationEvent;

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static void onResume(Fragment fragment) {
        Log.d(TAG, "onResume " + fragment.getClass().getSimpleName());
    }

    public static void onPause(Fragment fragment) {
        Log.d(TAG, "onPause " + fragment.getClass().getSimpleName());
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    /** 1 opens the report on shake, 0 turns that off. */
    public static void setInvocationEvent(int event) {
        invocationEvent = event;
        Log.i(TAG, "invocation event " + event);
    }

    public static synchronized void sendFeedback(String text) {
        feedback.add(text);
        Log.i(TAG, "feedback: " + text);
    }
}
