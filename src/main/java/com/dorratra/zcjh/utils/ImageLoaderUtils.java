/*
 * Sets up the process-wide Universal Image Loader singleton and clears its memory cache on
 * request. initConfiguration must run before the loader is used elsewhere, because the loader
 * reads its settings from this init.
 */
package com.dorratra.zcjh.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public class ImageLoaderUtils {
    public static void initConfiguration(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Loading uses three lowered-priority threads served first in, first out. The disk cache
        // is capped at 50 MB and 100 files, with file names generated from hash codes.
        config.memoryCacheExtraOptions(480, 800) // width, height
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(6 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }
    /**
     * Drops only the images held in memory; files in the disk cache are kept.
     */
    public static void ImageLoaderClearMemoryCache(){
        ImageLoader.getInstance().clearMemoryCache();
    }
}
