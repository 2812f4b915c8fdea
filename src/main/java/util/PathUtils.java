package util;

import java.io.File;

import app.file.AppDirs;

/**
 * Paths of the app's working directories (as strings): compressed images, cache, photos taken and
 * image files.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String getCompressPath() {
        return AppDirs.getInnerFilesDir2("compress").getAbsolutePath();
    }

    public static String getCompressDir() {
        return getCompressPath();
    }

    /** The app's cache directory (external when available). */
    public static String getCachePath() {
        File cache = app.date.AppContextHolder.getContext().getExternalCacheDir();
        if (cache == null) cache = app.date.AppContextHolder.getContext().getCacheDir();
        return cache.getAbsolutePath();
    }

    public static String getPhotoDir() {
        return new File(AppDirs.getPicturesDir(), "photo").getAbsolutePath();
    }

    public static String getImgsDir() {
        return AppDirs.getDir("imgs").getAbsolutePath();
    }

    public static String getImageDir() {
        return getImgsDir();
    }
}
