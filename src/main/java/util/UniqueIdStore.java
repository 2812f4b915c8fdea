/*
 * Persists a device identifier in a file named zy_unique_id.bin, read first from internal app
 * storage, then from external app storage, and obtained from UTDevice.getUtdid when neither file
 * holds a non-empty value. loadUniqueId is the entry point; saveUniqueId writes to internal
 * storage and tries external storage only if that write fails. The identifier is returned even
 * when both writes fail, so the next load asks UTDevice again.
 */
package util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ut.device.UTDevice;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

import charset.Charsets;

public class UniqueIdStore {
    private static final String TAG = "UniqueId";

    public static File getExternalIdFile(Context context) {
        return new File(context.getExternalFilesDir(null), "zy_unique_id.bin");
    }

    @Nullable
    public static String loadUniqueId(Context context) {
        File internalIdFile = getInternalIdFile(context);
        if (internalIdFile.exists() && internalIdFile.isFile()) {
            try {
                String uniqueId = FileUtils.readFileToString(internalIdFile, Charsets.FILE_CHARSET);
                // An empty file counts as missing, so the search falls through to the next source.
                if (uniqueId != null && uniqueId.length() > 0) {
                    return uniqueId;
                }
            } catch (IOException e) {
                Logger.warn(TAG, "reading uniqueId from internal cache failed, " + internalIdFile.getPath(), e);
            }
        }

        File fallbackFile = getExternalIdFile(context);
        if (fallbackFile.exists() && fallbackFile.isFile()) {
            try {
                String uniqueId = FileUtils.readFileToString(fallbackFile, Charsets.FILE_CHARSET);
                if (uniqueId != null && uniqueId.length() > 0) {
                    return uniqueId;
                }
            } catch (IOException e) {
                Logger.warn(TAG, "reading uniqueId from external cache failed, " + fallbackFile.getPath(), e);
            }
        }

        // Reached when both files are absent, empty or unreadable; returns the newly obtained
        // identifier, or null if none was available.
        return saveUniqueId(context);
    }

    public static File getInternalIdFile(Context context) {
        return new File(context.getFilesDir(), "zy_unique_id.bin");
    }

    public static String saveUniqueId(Context context) {
        String uniqueId = UTDevice.getUtdid(context);

        // A null or empty identifier is neither written nor returned, so loadUniqueId also yields
        // null in that case.
        if (uniqueId != null && uniqueId.length() > 0) {
            File file = getInternalIdFile(context);
            try {
                // writeStringToFile creates missing parent directories and replaces any existing
                // content.
                FileUtils.writeStringToFile(file, uniqueId, Charsets.FILE_CHARSET);
            } catch (IOException e) {
                Logger.error(TAG, "writing uniqueId to internal cache failed, " + file.getPath(), e);
                File fallbackFile = getExternalIdFile(context);
                if (fallbackFile != null) {
                    try {
                        FileUtils.writeStringToFile(fallbackFile, uniqueId, Charsets.FILE_CHARSET);
                    } catch (IOException e2) {
                        Logger.error(TAG, "writing uniqueId to external cache failed, " + fallbackFile.getPath(), e2);
                    }
                }
            }
            return uniqueId;
        }

        return null;
    }
}
