/*
 * A text view that can load a typeface from the app's assets by file name and apply it to itself.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ProfileTextView extends AppCompatTextView {

    public ProfileTextView(Context context) {
        super(context);
    }

    public ProfileTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies whatever loadTypeface returns, including null when loading failed.
     */
    private void applyFont(final Context context, final String fontName) {
        Typeface font = loadTypeface(fontName, context);
        setTypeface(font);
    }

    /**
     * Looks up fontName under the context's assets; any exception during loading is caught and
     * null is returned instead.
     */
    public Typeface loadTypeface(String fontName, Context context) {
        try {
            return Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception e) {
        }
        return null;
    }
}
