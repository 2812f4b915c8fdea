/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. Sizes are summed in bytes and rendered with binary units. Clearing removes only
 * what a directory contains and keeps the directory itself.
 */
package com.dorrero.main.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

import app.date.AppContextHolder;

/**
 * Size and clearing of the app's caches (internal and external cache directories).
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    /** The combined size of both caches, e.g. "1.25MB". */
    public static String getTotalCacheSize() {
        // getExternalCacheDir can return null when external storage is unavailable; folderSize
        // then counts that side as 0.
        long size = folderSize(context().getCacheDir()) + folderSize(context().getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearInternalCache() {
        deleteContents(context().getCacheDir());
    }

    public static void clearExternalCache() {
        deleteContents(context().getExternalCacheDir());
    }

    /** Deletes everything inside the folder (the folder itself stays). */
    public static void deleteFolder(String path) {
        if (path != null) deleteContents(new File(path));
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, so such a folder counts
        // as empty.
        if (children != null) for (File child : children) size += folderSize(child);
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory. A
            // failed delete is ignored, and the loop goes on with the next child.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        // For example, 1536 bytes gives "1.50KB" and 1023 gives "1023B". Locale.ROOT keeps the
        // decimal separator a dot whatever the device locale is.
        if (bytes < 1024 * 1024) return String.format(Locale.ROOT, "%.2fKB", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.ROOT, "%.2fMB", bytes / (1024.0 * 1024));
        return String.format(Locale.ROOT, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
