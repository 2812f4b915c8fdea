package blindkit;

import android.text.TextUtils;

/**
 * Joins profile facts for display with " | ", skipping empty ones.
 */
public final class BlindTextFormatter {
    private BlindTextFormatter() {
    }

    public static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) return second == null ? "" : second;
        if (TextUtils.isEmpty(second)) return first;
        return first + " | " + second;
    }
}
