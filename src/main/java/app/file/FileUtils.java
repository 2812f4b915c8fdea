package app.file;

import java.io.File;
import java.io.IOException;

/**
 * Directories and files inside a parent, created when missing.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File getOrCreateDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getDir(File parent, String name) {
        return getOrCreateDir(parent, name);
    }

    /** The file, created when missing; replace first deletes an existing one. */
    public static File getOrCreateFile(File dir, String name, boolean replace) throws IOException {
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, name);
        if (replace && file.exists()) file.delete();
        if (!file.exists()) file.createNewFile();
        return file;
    }

    public static File getFileIn(File dir, String name) {
        return new File(dir, name);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
