/*
 * Stand-in for the Hyphenate chat SDK's logger (see chat/ChatServer).
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
