/*
 * Reads a string from the application's manifest meta-data, returning null when it is absent or
 * cannot be loaded.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ManifestReader {
    private static final String TAG = "ManifestMetaData";

    @Nullable
    public static String readMetaData(@NonNull Context context, @NonNull String key) {
        try {
            // GET_META_DATA is required; without it the metaData bundle is not filled in.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A null bundle means no meta-data is declared; getString also yields null for a
            // missing key or a non-string value.
            return bundle != null ? bundle.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Failed to load meta-data, NameNotFound", e);
        } catch (NullPointerException e) {
            Logger.error(TAG, "Failed to load meta-data, NullPointer", e);
        }
        return null;
    }
}
