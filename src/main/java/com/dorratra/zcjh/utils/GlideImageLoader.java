/*
 * Adapter that lets the image picker draw local image files through Glide, caching them on disk
 * and fitting them to the size it asks for.
 */
package com.dorratra.zcjh.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Shows the image picker's pictures (local files) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped as a file Uri, so it must be a local file path.
        DrawableRequestBuilder<Uri> request = Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A zero or negative width or height leaves the sizing to Glide and the view. Otherwise
        // the picture is decoded at width x height and cropped to fill it.
        if (width > 0 && height > 0) {
            request = request.override(width, height).centerCrop();
        }
        request.into(imageView);
    }
}
