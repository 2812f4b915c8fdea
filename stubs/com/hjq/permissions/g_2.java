// Stand-in for XXPermissions' permission checks (obfuscated com.hjq.permissions.g_2, not served),
// through Android's own checkSelfPermission. Special permissions (settings toggles rather than
// runtime permissions) are recognised by name.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class g_2 {
    private static final List<String> SPECIAL = Arrays.asList(
            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.SCHEDULE_EXACT_ALARM, Manifest.permission.PACKAGE_USAGE_STATS,
            Manifest.permission.ACCESS_NOTIFICATION_POLICY);

    private g_2() {
    }

    /** Whether the permission is a special one. */
    static boolean k(String permission) {
        return SPECIAL.contains(permission);
    }

    /** Whether any of the permissions is a special one. */
    static boolean a(List<String> permissions) {
        for (String permission : permissions) {
            if (k(permission)) {
                return true;
            }
        }
        return false;
    }

    /** The permissions not granted. */
    static List<String> b(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Whether every permission is granted. */
    static boolean h(Context context, List<String> permissions) {
        return b(context, permissions).isEmpty();
    }

    /** Whether a denied permission may no longer be asked for (the dialog would not show). */
    static boolean j(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
