/*
 * Shared Universal Image Loader display settings, built once when the class loads and reused by
 * each display call.
 */
package com.dorratra.zcjh.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for ImageLoader: options for pictures, options_head for avatars.
 */
public class ImageLoaderCfg {
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Differs from options only by considerExifParams, which applies the photo's EXIF orientation
     * so camera pictures show upright.
     */
    public static DisplayImageOptions options_head = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();
}
