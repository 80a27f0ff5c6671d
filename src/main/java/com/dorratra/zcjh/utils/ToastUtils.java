/*
 * Short-hand for showing toasts. show uses the short duration.
 */
package com.dorratra.zcjh.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, CharSequence message) {
        showShort(context, message);
    }

    public static void showShort(Context context, CharSequence message) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
