/*
 * Measures and clears the app's cache. The internal cache directory is always included; the
 * external one is included only while external storage is mounted. Sizes are summed recursively
 * over every file and turned into a short KB/MB/GB/TB string. Clearing empties the two cache roots
 * recursively but keeps the root directories themselves.
 */
package com.lorvabex.yuedian.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本地缓存: 应用的内部缓存目录和外部缓存目录 (存储卡已挂载时).
 */
public class CleanMessageUtil {

    /** 缓存的总大小, 如 "0K", "12.5KB", "3.2MB" */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** 删除目录里的内容, 目录本身留着 */
    private static void deleteDir(File dir) {
        // A null or non-directory argument is ignored, so an absent external cache directory does
        // nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null when the directory cannot be read; nothing is deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied before its own delete because File.delete fails on a
            // non-empty directory.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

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

    /**
     * Under 1024 bytes the result is "0K". Otherwise the value is divided by 1024 until it drops
     * below 1024 or reaches TB, rounded half-up to two places, and trailing zeros are stripped.
     * E.g. 1,572,864 bytes is 1536 KB, which becomes "1.5MB", and exactly 1024 KB prints "1MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // The unit index stops at TB, so a larger size shows as a count of TB above 1024.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
