/*
 * Stand-in for the EaseUI chat kit's emoticon helper (see domain/EaseUser): turns the emoticon
 * codes it knows into pictures and leaves all other text as it is. It knows four codes, each shown
 * as a placeholder picture: [微笑] (yellow circle), [大哭] (blue circle), [发怒] (red triangle) and
 * [爱心] (pink rounded square).
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class EaseSmileUtils {
    private static final Map<String, Integer> SMILES = new LinkedHashMap<>();

    static {
        SMILES.put("[微笑]", R.drawable.ease_smile_weixiao);
        SMILES.put("[大哭]", R.drawable.ease_smile_daku);
        SMILES.put("[发怒]", R.drawable.ease_smile_fanu);
        SMILES.put("[爱心]", R.drawable.ease_smile_aixin);
    }

    /** The text with each known emoticon code shown as its picture; null gives an empty text. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        String plain = spannable.toString();
        for (Map.Entry<String, Integer> smile : SMILES.entrySet()) {
            String code = smile.getKey();
            for (int i = plain.indexOf(code); i >= 0; i = plain.indexOf(code, i + code.length())) {
                spannable.setSpan(new ImageSpan(context, smile.getValue()), i, i + code.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
