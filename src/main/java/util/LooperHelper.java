/*
 * Picks a looper: the calling thread's own, else the main one, else, when asked, prepares one for
 * the calling thread; otherwise returns null.
 */
package util;

import android.os.Looper;

public class LooperHelper {
    public static Looper obtainLooper(boolean prepareIfNeeded) {
        if (Looper.myLooper() != null) {
            return Looper.myLooper();
        } else if (Looper.getMainLooper() != null) {
            return Looper.getMainLooper();
        } else if (prepareIfNeeded) {
            Looper.prepare();
            Looper.loop();
            return Looper.myLooper();
        } else {
            return null;
        }
    }
}
