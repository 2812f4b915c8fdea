// Stand-in for XXPermissions' activity starters (obfuscated com.hjq.permissions.x_2, not served).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

final class x_2 {
    private x_2() {
    }

    static void d(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    static void i(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    static void e(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }

    static void j(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    static void f(Context context, Intent intent) {
        context.startActivity(intent);
    }

    static void g(androidx.fragment.app.Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }

    static void k(androidx.fragment.app.Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
