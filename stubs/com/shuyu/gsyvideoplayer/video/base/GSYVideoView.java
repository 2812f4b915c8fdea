// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): the player view's state
// machine. There is no decoder here: a started video is prepared at once and then "plays" with
// its position advancing by the wall clock; the states go to the state listener and the events
// to the VideoAllCallBack, as a real player's would. The duration is unknown (0), so a video
// never completes by itself.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected long mSeekOnStart;
    protected VideoAllCallBack mVideoAllCallBack;
    private GSYStateUiListener stateUiListener;
    private GSYVideoProgressListener progressListener;
    /** Position reached before the current stretch of playing, and when that stretch began. */
    private long basePosition;
    private long playingSince;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
    }

    /** The player's own layout; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        basePosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        stateUiListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Starts the video from the beginning (or the seek-on-start position); it plays once prepared. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        basePosition = Math.max(mSeekOnStart, 0);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            playingSince = SystemClock.elapsedRealtime();
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        basePosition = getCurrentPositionWhenPlaying();
        setStateAndUi(CURRENT_STATE_PAUSE);
        int position = (int) basePosition;
        setProgressAndTime(0, 0, position, 0, false);
        if (progressListener != null) {
            progressListener.onProgress(0, 0, position, 0);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Resumes a paused video where it stopped (a real decoder would seek there when seek is true). */
    public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        playingSince = SystemClock.elapsedRealtime();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void release() {
        basePosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    public long getCurrentPositionWhenPlaying() {
        return basePosition + (mCurrentState == CURRENT_STATE_PLAYING ? SystemClock.elapsedRealtime() - playingSince : 0);
    }

    /** Shows progress (percent, buffered percent, position and duration in ms); subclasses may watch it. */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(state);
        }
    }
}
