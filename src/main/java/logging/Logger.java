package logging;

import android.util.Log;

/**
 * The app's log facade: every call takes a tag and a message (null messages are logged as
 * "null"). The several method names used across the code map onto the android log levels.
 */
public final class Logger {
    private Logger() {
    }

    private static String m(String msg) {
        return String.valueOf(msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, m(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, m(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, m(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, m(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, m(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, m(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, m(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, m(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, m(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, m(msg));
    }
}
