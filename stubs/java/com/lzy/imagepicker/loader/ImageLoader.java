/*
 * Stand-in for the image picker library (com.lzy.imagepicker), which no registry serves: how the
 * app lets the picker show pictures (the app gives its own, e.g. one using Glide).
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /** Shows the picture at path (a local file) in imageView; width/height <= 0 mean "as laid out". */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
