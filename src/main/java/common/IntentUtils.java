package common;

import android.content.Intent;

/**
 * Prepares an intent before a screen is opened from a list of entries: a second tap while the
 * screen is already on top does not open it twice.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static Intent prepare(Intent intent) {
        return intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
