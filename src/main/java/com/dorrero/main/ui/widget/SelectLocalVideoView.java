/*
 * Adds a white TextView at the bottom-start corner of the standard GSY player and lets the picker
 * set its text through setDurationText.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player of the local-video picker: the standard player with the chosen video's length shown in
 * the bottom-left corner.
 */
public class SelectLocalVideoView extends StandardGSYVideoPlayer {
    /**
     * Created in init, which can run inside the superclass constructor; the field must keep no
     * initializer, or that initializer would overwrite it after super() returns.
     */
    private TextView durationView;

    public SelectLocalVideoView(Context context) {
        super(context);
    }

    public SelectLocalVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SelectLocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        durationView = new TextView(context);
        durationView.setTextColor(Color.WHITE);
        addView(durationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    /**
     * Needs init to have run; the text is shown as given, with no formatting.
     */
    public void setDurationText(String duration) {
        durationView.setText(duration);
    }
}
