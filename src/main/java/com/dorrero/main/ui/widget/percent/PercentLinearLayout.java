package com.dorrero.main.ui.widget.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The LinearLayout the update dialog and banner layouts use; their children are sized in plain dimensions. */
public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
