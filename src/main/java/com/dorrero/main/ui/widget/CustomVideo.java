/*
 * Adds a close ImageView, pinned to the top-end corner over the standard GSY player, and exposes
 * it so the hosting screen decides what it does.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player view: the standard player with a close button in the top-right corner.
 */
public class CustomVideo extends StandardGSYVideoPlayer {
    /**
     * Set in init, which can run inside the superclass constructor; a field initializer here would
     * run afterwards and overwrite it.
     */
    private ImageView ivClose;

    public CustomVideo(Context context) {
        super(context);
    }

    public CustomVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ivClose = new ImageView(context);
        addView(ivClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public ImageView getIvClose() {
        return ivClose;
    }
}
