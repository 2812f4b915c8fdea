// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): turns the activity between
// portrait and landscape for a player. It follows clicks only; no rotation sensor is watched,
// so enabling it and releasing its listener change nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final GSYVideoPlayer player;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The requested orientation: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or _PORTRAIT (1). */
    public int getScreenType() {
        return screenType;
    }

    /** Switches between landscape and portrait. */
    public void resolveByClick() {
        setScreenType(screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait if landscape. */
    public void backToProtVideo() {
        if (screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
    }

    private void setScreenType(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
    }
}
