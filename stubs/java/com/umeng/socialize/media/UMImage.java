/*
 * Stand-in for Umeng share's image (see com.umeng.socialize.ShareAction): the picture's address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
