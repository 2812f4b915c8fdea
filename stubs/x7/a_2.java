// Stand-in for XXPermissions' default interceptor steps (obfuscated x7.a_2, not served): the
// request goes through Android's own permission dialog, and the outcome goes to the callback.
package x7;

import android.app.Activity;

import com.hjq.permissions.PermissionPageFragment;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    /** Reports the denied permissions to the callback. */
    public static void a(b interceptor, Activity activity, List<String> all, List<String> denied, boolean never, d callback) {
        if (callback != null) {
            callback.a(denied, never);
        }
    }

    /** Nothing is left to do when a request ends. */
    public static void b(b interceptor, Activity activity, List<String> all, boolean skipRequest, d callback) {
    }

    /** Reports the granted permissions to the callback. */
    public static void c(b interceptor, Activity activity, List<String> all, List<String> granted, boolean allGranted, d callback) {
        if (callback != null) {
            callback.b(granted, allGranted);
        }
    }

    /** Asks Android for the permissions. */
    public static void d(b interceptor, Activity activity, List<String> all, d callback) {
        PermissionPageFragment.request(activity, all, interceptor, callback);
    }
}
