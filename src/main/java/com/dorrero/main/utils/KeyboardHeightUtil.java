package com.dorrero.main.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers: hiding it, and following its height on an activity.
 */
public final class KeyboardHeightUtil {
    private KeyboardHeightUtil() {
    }

    public interface OnKeyboardHeightListener {
        /** The keyboard's height in pixels, 0 when hidden. */
        void onKeyboardHeightChanged(int height);
    }

    /** Reports the keyboard height whenever it changes, for as long as the activity's window lives. */
    public static void observe(Activity activity, OnKeyboardHeightListener listener) {
        View root = activity.getWindow().getDecorView();
        int[] last = {-1};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int navBar = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && root.getRootWindowInsets() != null) {
                navBar = root.getRootWindowInsets().getStableInsetBottom();
            }
            int height = Math.max(root.getRootView().getHeight() - visible.bottom - navBar, 0);
            if (height != last[0]) {
                last[0] = height;
                listener.onKeyboardHeightChanged(height);
            }
        });
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }
}
