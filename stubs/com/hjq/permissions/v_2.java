// Stand-in for XXPermissions' helpers (obfuscated com.hjq.permissions.v_2, not served): list
// building, the activity behind a context, the settings-page intent and the check-mode switch.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class v_2 {
    private v_2() {
    }

    static List<String> b(String... permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            Collections.addAll(list, permissions);
        }
        return list;
    }

    static List<String> c(String[]... groups) {
        List<String> list = new ArrayList<>();
        if (groups != null) {
            for (String[] group : groups) {
                Collections.addAll(list, group);
            }
        }
        return list;
    }

    static boolean g(List<String> permissions, String permission) {
        return permissions.contains(permission);
    }

    static Activity i(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The manifest summary for check mode, whose validations are not reproduced. */
    static a_2 k(Context context) {
        return new a_2();
    }

    /** This app's page in the system settings. */
    static Intent l(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    /** The settings page where the given permissions are switched on: the app's own page. */
    static Intent n(Context context, List<String> permissions) {
        return l(context);
    }

    /** Check mode is on in debuggable builds. */
    static boolean p(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
