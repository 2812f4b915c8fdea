package app.file;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.date.AppContextHolder;

/**
 * Conversions between addresses, files and URIs.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /** An address (http, content, file...) or a plain file path as a URI. */
    public static Uri resolveUri(String value) {
        if (TextUtils.isEmpty(value)) return Uri.EMPTY;
        Uri uri = Uri.parse(value);
        return uri.getScheme() == null ? Uri.fromFile(new File(value)) : uri;
    }

    /** A local file as a file URI (for use inside the app). */
    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }

    /**
     * The file behind a URI: a file URI's own file; a content URI's data is copied into the cache
     * first. Null when it can't be read.
     */
    public static File uriToFile(Uri uri) {
        if (uri == null) return null;
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        File out = new File(AppContextHolder.getContext().getCacheDir(), "uri_" + System.currentTimeMillis());
        try (InputStream in = AppContextHolder.getContext().getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
            return out;
        } catch (IOException e) {
            return null;
        }
    }
}
