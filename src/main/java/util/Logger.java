/*
 * Wraps Android logging so debug, warn and error messages are written only when a provider has
 * been set, its get() returns non-null, and that value's t() returns true. Until setLogProvider is
 * called with such a provider, every call is silently dropped.
 */
package util;

import android.util.Log;

import com.shuwen.analytics.f;

public class Logger {
    private static ValueProvider<f> provider;

    public static void debug(String tag, String message) {
        if (isLoggable()) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (isLoggable()) {
            Log.e(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (isLoggable()) {
            Log.e(tag, message, throwable);
        }
    }

    public static void setLogProvider(ValueProvider<f> logProvider) {
        provider = logProvider;
    }

    private static boolean isLoggable() {
        // Copying the field to a local makes the null check and the get() call use the same
        // provider even if setLogProvider runs meanwhile.
        ValueProvider<f> current = provider;
        f config = current != null ? current.get() : null;
        return config != null && config.t();
    }

    public static void warn(String tag, String message) {
        if (isLoggable()) {
            Log.w(tag, message);
        }
    }

    public static void warn(String tag, String message, Throwable throwable) {
        if (isLoggable()) {
            Log.w(tag, message, throwable);
        }
    }
}
