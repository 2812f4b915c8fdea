// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): copies a picked item (a
// content: URI or a file path) into the app's private "Sandbox" folder and returns the copy's
// path, or null when it cannot be read.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SandboxTransformUtils {
    private SandboxTransformUtils() {
    }

    public static String copyPathToSandbox(Context context, String srcPath, String mimeType) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "Sandbox");
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + Math.abs(srcPath.hashCode()) + (ext == null ? "" : "." + ext));
        try (InputStream in = srcPath.startsWith("content:") ? context.getContentResolver().openInputStream(Uri.parse(srcPath))
                : new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
