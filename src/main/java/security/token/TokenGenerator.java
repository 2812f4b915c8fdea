/*
 * Hashes which, key and the current time in milliseconds, joined as one string, with SHA-256, and
 * passes the time and the 32-byte digest to a callback.
 */
package security.token;

import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class TokenGenerator {

    public static void generate(String which, String key, TokenCallback callback) throws NoSuchAlgorithmException {

        MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
        // The time is read once and used both in the hashed text and the callback argument, so the
        // two always match.
        long time = System.currentTimeMillis();

        String check = which + key + time;
        String TAG = "Generator";

        try {

            byte[] sDigest = mDigest.digest(check.getBytes("UTF-8"));

            // With a null callback the digest is computed and dropped, since the method itself
            // returns nothing.
            if (callback != null) {
                callback.onGenerated(time, sDigest);
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "getHmac(): UnsupportedEncodingException: Exception when writing the log file.");
        }
    }


    public interface TokenCallback {
        void onGenerated(long time, byte[] digest);
    }

}
