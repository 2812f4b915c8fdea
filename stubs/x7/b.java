// Stand-in for XXPermissions' request interceptor (obfuscated x7.b, not served): the steps of a
// request, each of which an app may replace. x7.a_2 holds the default steps.
package x7;

import android.app.Activity;

import java.util.List;

public interface b {
    /** Starts the request. */
    void a(Activity activity, List<String> all, d callback);

    /** The request is over. */
    void b(Activity activity, List<String> all, boolean skipRequest, d callback);

    /** Reports the granted permissions. */
    void c(Activity activity, List<String> all, List<String> granted, boolean allGranted, d callback);

    /** Reports the denied permissions. */
    void d(Activity activity, List<String> all, List<String> denied, boolean never, d callback);
}
