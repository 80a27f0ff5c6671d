package com.dorratra.zcjh.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Sizes and clears the app's stored data: the caches (internal and external) and the application
 * data (databases, shared preferences, files).
 */
public class DataCleanManagers {

    /** The size of everything under dir, as text ("0B", "12.5KB", "3.27MB"...). */
    public static String getCacheSize(File dir) {
        return getFormatSize(getFolderSize(dir));
    }

    /** Empties the internal and the external cache directories. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** Deletes the databases, the shared preferences, the files and the caches of the app. */
    public static void cleanApplicationData(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
        File dataDir = context.getFilesDir().getParentFile();
        deleteContents(new File(dataDir, "shared_prefs"));
        deleteContents(context.getFilesDir());
        clearAllCache(context);
    }

    /** Bytes under file (the file itself, or everything in the directory); 0 when there is none. */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A byte count as text with up to two decimals, in B, KB, MB, GB or TB. */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    /** Deletes what dir holds, keeping dir itself. */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            deleteContents(file);
        }
        file.delete();
    }
}
