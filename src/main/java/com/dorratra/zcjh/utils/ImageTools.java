package com.dorratra.zcjh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image helpers.
 */
public class ImageTools {

    /**
     * Decodes the image file at path, sampled down so that it still covers about w x h pixels
     * (it is not cut or stretched). Null when path is empty or not an image.
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        if (path == null || path.length() == 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        int sample = 1;
        if (width > 0 && height > 0 && w > 0 && h > 0) {
            // The largest power of two that keeps both sides at least w x h.
            while (width / (sample * 2) >= w && height / (sample * 2) >= h) {
                sample *= 2;
            }
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            return BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            LogUtils.e("ImageTools", "out of memory decoding " + path);
            return null;
        }
    }
}
