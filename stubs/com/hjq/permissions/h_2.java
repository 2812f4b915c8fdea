// Stand-in for XXPermissions' request checks (obfuscated com.hjq.permissions.h_2, not served).
// A request needs a live activity and at least one permission. The check-mode validations of
// the manifest (a developer aid of debug builds) are not reproduced: they do nothing here.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;

import java.util.List;

final class h_2 {
    private h_2() {
    }

    static boolean a(Activity activity, boolean checkMode) {
        return activity != null && !activity.isFinishing() && !(c_2.h() && activity.isDestroyed());
    }

    static boolean j(List<String> permissions, boolean checkMode) {
        return permissions != null && !permissions.isEmpty();
    }

    static void g(Context context, List<String> permissions) {
    }

    static void l(Context context, List<String> permissions, a_2 manifest) {
    }

    static void b(List<String> permissions) {
    }

    static void c(List<String> permissions) {
    }

    static void k(Activity activity, List<String> permissions, a_2 manifest) {
    }

    static void i(List<String> permissions, a_2 manifest) {
    }

    static void h(List<String> permissions, a_2 manifest) {
    }

    static void m(Context context, List<String> permissions) {
    }

    static void f(Context context, List<String> permissions, a_2 manifest) {
    }

    /** Adjusts the list for older Android versions; on the versions this app runs on (33+) there is nothing to adjust. */
    static void n(List<String> permissions) {
    }
}
