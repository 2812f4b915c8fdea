// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): a player view with its
// back and fullscreen buttons and the fullscreen mode. Fullscreen is this same view marked as
// such (so getFullWindowPlayer() is this view while it lasts), reported through
// onEnterFullscreen/onQuitFullscreen; the fullscreen button toggles it unless the app sets its
// own click listener.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYVideoPlayer extends GSYVideoView {
    private ImageView backButton;
    private ImageView fullscreenButton;
    private View thumbImageView;
    private boolean touchWidget;
    private boolean fullscreen;
    private LockClickListener lockClickListener;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        fullscreenButton.setOnClickListener(v -> {
            if (fullscreen) {
                quitFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** A cover shown in the player until it plays; it is added to the view. */
    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        if (view != null && view.getParent() == null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    @Override
    protected void setStateAndUi(int state) {
        if (thumbImageView != null) {
            thumbImageView.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        }
        super.setStateAndUi(state);
    }

    /** The player in use: this one (fullscreen is this same view). */
    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** This player while it is fullscreen, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return fullscreen ? this : null;
    }

    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (!fullscreen) {
            fullscreen = true;
            GSYVideoManager.instance().setFullscreenPlayer(this);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
            }
        }
        return this;
    }

    /** Leaves fullscreen; false if it was not fullscreen. */
    public boolean quitFullscreen() {
        if (!fullscreen) {
            return false;
        }
        fullscreen = false;
        GSYVideoManager.instance().setFullscreenPlayer(null);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
        return true;
    }

    /** Turning the device to landscape makes the player fullscreen; back to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            quitFullscreen();
        }
    }
}
