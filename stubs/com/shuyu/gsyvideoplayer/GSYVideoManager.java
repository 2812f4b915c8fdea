// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): one video plays at a time;
// the manager knows which, and which player is fullscreen. Muting is remembered (there is no
// sound to mute).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoView currentPlayer;
    private GSYVideoPlayer fullscreenPlayer;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Pauses the video that is playing. */
    public static void onPause() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.onVideoPause();
        }
    }

    /** Stops the video that is playing. */
    public static void releaseAllVideos() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.release();
        }
    }

    /** Leaves fullscreen if a player is fullscreen; true if one was. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer player = INSTANCE.fullscreenPlayer;
        return player != null && player.quitFullscreen();
    }

    /** The starting player replaces (stops) the one playing before. */
    public void setCurrentPlayer(GSYVideoView player) {
        GSYVideoView previous = currentPlayer;
        currentPlayer = player;
        if (previous != null && previous != player) {
            previous.release();
        }
    }

    public void clearCurrentPlayer(GSYVideoView player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }

    public void setFullscreenPlayer(GSYVideoPlayer player) {
        fullscreenPlayer = player;
    }
}
