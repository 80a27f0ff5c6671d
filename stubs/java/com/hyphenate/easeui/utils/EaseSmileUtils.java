/*
 * Stand-in for the EaseUI chat kit's emoticon helper (see domain/EaseUser). The kit turns emoticon
 * codes into pictures; no emoticon pictures are shipped here, so the text is shown as it is.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    /** The text as a Spannable; null gives an empty text. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
