package com.dorrero.main.ui.widget.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The LinearLayout the banner title row and the update dialog's header are laid out in. */
public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
