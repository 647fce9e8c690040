package com.quamemex.fq.main.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache on disk (internal and external cache dirs): its size for the settings screens,
 * and clearing it.
 */
public class DataClearManager {

    /** The size of the cache, e.g. "0K", "12.5KB", "3.2MB". */
    public static String getTotalCacheSize(Context context) {
        // The external cache dir is null when storage is not available; it then counts as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /** Deletes what the cache dirs hold; true when they are empty afterwards. */
    public static boolean clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        // Files that cannot be deleted keep this false. Zero-byte files or empty folders left
        // behind still give true.
        return folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir()) == 0;
    }

    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) size += folderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // The cache dirs themselves are kept; only what they hold goes.
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Contents first, since File.delete fails on a folder that is not empty.
            deleteContents(f);
            f.delete();
        }
    }

    static String formatSize(long size) {
        double kb = size / 1024d;
        // Anything under 1024 bytes shows as "0K".
        if (kb < 1) return "0K";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Two decimals, rounded half up: 1536 bytes gives "1.5KB", 1048576 gives "1MB".
        // toPlainString keeps 100 as "100", not "1E+2". Past TB the value just grows.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
