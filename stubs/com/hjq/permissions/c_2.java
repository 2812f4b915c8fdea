// Stand-in for XXPermissions' Android version checks (obfuscated com.hjq.permissions.c_2, not
// served).
package com.hjq.permissions;

import android.os.Build;

final class c_2 {
    private c_2() {
    }

    /** Android 13 (API 33) or later. */
    static boolean f() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Android 4.2 (API 17) or later: Activity.isDestroyed exists. */
    static boolean h() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
