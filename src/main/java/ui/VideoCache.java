/*
 * Maps each address to a fixed file under the video_cache output directory. The file is named by a
 * hash of the address, so the same address always finds the same file.
 */
package ui;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.file.AppDirs;

/**
 * Where played media and subtitles are cached: one file per address under the cache root.
 */
public final class VideoCache {
    private VideoCache() {
    }

    public static File rootDir() {
        return AppDirs.getOutDir("video_cache");
    }

    public static File getCacheFile(String url) {
        String name;
        try {
            // A null address is hashed as the empty string, so it shares a file with "".
            byte[] digest = MessageDigest.getInstance("MD5").digest((url == null ? "" : url).getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads it, so a digest with leading zero
            // bytes still gives a 32-character name.
            name = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Used only if MD5 is unavailable: the hex of String.hashCode gives shorter names that
            // can collide, and "0" for null.
            name = Integer.toHexString(url == null ? 0 : url.hashCode());
        }
        return new File(rootDir(), name);
    }
}
