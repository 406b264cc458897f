package com.midedor.chefu.app.tools;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its size as text, and clearing it. The cache is the app's internal cache
 * directory and, when there is one, its cache directory on external storage.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /** The size of the cache, e.g. "0B", "12.50KB", "3.20MB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /** Deletes everything in the cache directories (the directories themselves stay). */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        BigDecimal value = BigDecimal.valueOf(size);
        BigDecimal unit = BigDecimal.valueOf(1024);
        int i = -1;
        do {
            value = value.divide(unit);
            i++;
        } while (value.compareTo(unit) >= 0 && i < units.length - 1);
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
