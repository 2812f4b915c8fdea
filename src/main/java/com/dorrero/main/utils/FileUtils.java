/*
 * Turns path strings into File objects and creates directories. A null or empty path yields null
 * from getFileByPath and false from both directory methods.
 */
package com.dorrero.main.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers on path strings.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** True when the directory exists afterwards. */
    public static boolean createOrExistsDir(String path) {
        File dir = getFileByPath(path);
        // An existing regular file at the path gives false; mkdirs runs only when nothing exists
        // there.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean makeDirs(String path) {
        return createOrExistsDir(path);
    }
}
