package com.dorrero.main.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card with rounded corners that clips what it holds (the video cell's player and cover) to
 * them.
 */
public class RadiusCardView extends CardView {

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCardElevation(0);
        setPreventCornerOverlap(false);
    }
}
