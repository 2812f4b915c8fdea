/*
 * Static resource lookups; each asks AppContextHolder for the context at call time rather than
 * caching one.
 */
package resource;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.date.AppContextHolder;

/**
 * Resource lookups through the application context.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    /**
     * Returns a resolved ARGB int, not a resource id.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextHolder.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder.getContext(), resId);
    }

    /**
     * Returns pixels as a float scaled to the display, not the raw dp value.
     */
    public static float getDimension(int resId) {
        return AppContextHolder.getContext().getResources().getDimension(resId);
    }
}
