/*
 * Lazily created, process-wide holder of a private SharedPreferences file named after this class,
 * used to store and read the push register id.
 */
package com.dorrero.main.pushwrapper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final String TAG = SpUtil.class.getSimpleName();

    private SharedPreferences preferences;
    private static SpUtil instance;

    /**
     * Returns null until getInstance has run once, so callers that have no Context must check for
     * null.
     */
    public static SpUtil peekInstance() {
        return instance;
    }

    public static SpUtil getInstance(Context context) {
        if (null == instance) {
            instance = new SpUtil(context);
        }
        return instance;
    }

    public SpUtil(Context context) {
        preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    private static final String KEY_REGISTER_ID = "key_register_id";

    public String getRegisterId() {
        // Returns an empty string when no id has been saved yet.
        return preferences.getString(KEY_REGISTER_ID, "");
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setRegisterId(String registerId) {
        // apply writes to disk in the background, but the new value is visible to getRegisterId
        // straight away.
        preferences.edit().putString(KEY_REGISTER_ID, registerId).apply();
    }
}
