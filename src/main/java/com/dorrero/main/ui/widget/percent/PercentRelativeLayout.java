/*
 * Adds no behaviour to RelativeLayout: each of the three constructors passes its arguments
 * straight to the matching super constructor, so children follow ordinary RelativeLayout rules.
 */
package com.dorrero.main.ui.widget.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout the post-detail bars are laid out in.
 */
public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
