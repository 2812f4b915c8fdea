// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): hears each state change
// (GSYVideoView.CURRENT_STATE_*).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
