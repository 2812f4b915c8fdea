package com.dorrero.main.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowUtils {
    private WindowUtils() {
    }

    /** Resizes the window when the soft keyboard shows, so inputs stay visible. */
    public static void adjustWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
