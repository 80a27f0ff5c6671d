/*
 * Colours the mentions, topics and links in a post's text and returns it as styled text for a
 * TextView.
 */
package com.dorratra.zcjh.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dorratra.zcjh.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats post text the way microblog posts are shown: @names, #topics# and web links in the
 * accent colour.
 */
public class SpanUtils {
    /**
     * Three alternatives: @ followed by word characters, Chinese characters or hyphens; a #...#
     * pair with no # or whitespace inside; an http(s) link that runs until a character outside the
     * listed set, such as a space.
     */
    private static final Pattern HIGHLIGHT = Pattern.compile("@[\\w\\u4e00-\\u9fa5-]+|#[^#\\s]+#|https?://[\\w./?%&=:#~+-]+");

    public static SpannableStringBuilder formatWeiBoContent(Context context, String content, TextView textView) {
        // Null content becomes empty text, so the result is never null.
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        int color = context.getResources().getColor(R.color.main_color_yellow);
        Matcher matcher = HIGHLIGHT.matcher(builder);
        while (matcher.find()) {
            // Each match gets its own span. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
            // uncoloured.
            builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
