package app.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.date.AppContextHolder;

/**
 * The app's directories, created on first use: app-specific external storage when mounted, else
 * internal storage (no storage permission is needed for either).
 */
public final class AppDirs {
    private AppDirs() {
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    private static File made(File dir) {
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static File base() {
        File external = context().getExternalFilesDir(null);
        return external != null ? external : context().getFilesDir();
    }

    /** A named directory of the app. */
    public static File getDir(String name) {
        return made(new File(base(), name));
    }

    /** The directory for files the app writes out (shared images, caches of media). */
    public static File getOutDir() {
        return getDir("out");
    }

    public static File getOutDir(String sub) {
        return made(new File(getOutDir(), sub));
    }

    public static File getPicturesDir() {
        File pictures = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return made(pictures != null ? pictures : new File(context().getFilesDir(), "pictures"));
    }

    /** A named directory in internal storage. */
    public static File getInnerFilesDir2(String name) {
        return made(new File(context().getFilesDir(), name));
    }

    /** Where the file at the address is (or would be) downloaded to. */
    public static File getDownloadFile(String url) {
        String name = url == null ? "" : url;
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        String last = name.substring(name.lastIndexOf('/') + 1);
        String ext = last.contains(".") ? last.substring(last.lastIndexOf('.')) : "";
        return new File(getDir("download"), Integer.toHexString(url == null ? 0 : url.hashCode()) + ext);
    }
}
