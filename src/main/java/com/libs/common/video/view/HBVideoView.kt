/*
 * Hosts a VideoPlaybackController's view in a black frame and takes the initial resize mode from
 * XML. Once setLifecycle registers this view, lifecycle events drive the player. ON_PAUSE records
 * the position and whether it was playing. ON_PAUSE and ON_STOP pause it, ON_RESUME restores play
 * or pause once a record exists, and ON_DESTROY releases it. Turning off playByLifecycle stops the
 * pausing and resuming but not the recording or the release. The same status model is carried
 * through the view's instance-state Bundle.
 */
package com.libs.common.video.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.libs.common.R
import com.libs.common.video.model.HBVideoPlayerStatusModel
import com.libs.common.video.player.HBVideoPlayerImpl
import yi.VideoPlaybackController

class HBVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private var player: VideoPlaybackController
    // 是否跟随生命周期
    private var playByLifecycle: Boolean = true
    /**
     * Written by saveState and restoreState, and stored by onSaveInstanceState.
     */
    private var playerStatus: HBVideoPlayerStatusModel = HBVideoPlayerStatusModel()
    private var videoResizeMode = 0
    /**
     * Stays false until the first ON_PAUSE, so an ON_RESUME before then leaves the player alone.
     */
    private var hasSavedState = false
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {

        // 获取视频画面缩放类型
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HBVideoView)
        val videoResizeMode = typedArray.getInt(R.styleable.HBVideoView_video_resize_mode, 0)

        // 设置视频画面缩放类型
        setVideoResizeMode(videoResizeMode)

        // 初始化播放器
        val newPlayer = createPlayer(context)
        val parent = newPlayer.getPlayerView().parent
        // A view can have only one parent, and addView would throw if the player view were still
        // attached elsewhere.
        if (parent != null && parent is ViewGroup) {
            parent.removeView(newPlayer.getPlayerView())
        }

        // 添加播放器并设置样式
        addView(newPlayer.getPlayerView(), -1, -1)
        newPlayer.getPlayerView().resizeMode = videoResizeMode
        player = newPlayer

        // 释放处理
        typedArray.recycle()

        setBackgroundColor(ContextCompat.getColor(context, R.color.black))
    }

    // 初始化播放器
    private fun createPlayer(context: Context): VideoPlaybackController {
        return HBVideoPlayerImpl(context)
    }

    // 恢复状态
    private fun restoreState(state: HBVideoPlayerStatusModel) {
        // Play or pause is applied first, then a seek only when the saved position is above 0; a
        // position of 0 skips the seek.
        playerStatus = state
        // 恢复播放状态
        if (playerStatus.startAutoPlay) {
            player.play()
        } else {
            player.pause()
        }

        // 恢复进度
        playerStatus.startPosition.takeIf { it > 0 }?.let { player.seekTo(it) }
    }

    // 保存状态
    private fun saveState() {
        playerStatus.startPosition = player.getCurrentPosition()
        playerStatus.startAutoPlay = player.isPlaying()
        hasSavedState = true
    }

    // 销毁
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onUIDestroy() {
        player.release()
    }

    // 暂停
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onUIPause() {
        // Runs before pausing so that isPlaying still reflects whether the video was running;
        // pausing first would always record false, and ON_RESUME would then not restart playback.
        saveState()
        // 如果类型是后台播放，就什么都不操作
        if (playByLifecycle) {
            player.pause()
        }
    }

    // 恢复
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onUIResume() {
        // Restores the play-or-pause choice recorded at the last ON_PAUSE; no seek is done here.
        if (hasSavedState && playByLifecycle) {
            if (playerStatus.startAutoPlay) {
                player.play()
            } else {
                player.pause()
            }
        }
    }

    // 停止
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onUIStop() {
        if (playByLifecycle) {
            player.pause()
        }
    }

    // 设置视频画面缩放类型
    private fun setVideoResizeMode(@HBPlayerResizeMode value: Int) {
        videoResizeMode = value
        player?.getPlayerView()?.resizeMode = value
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle built by onSaveInstanceState; the player state is applied before the
        // parent's own state.
        val bundle = state as Bundle
        (bundle.getSerializable(PLAYER_STATE_KEY) as HBVideoPlayerStatusModel).let {
            restoreState(it)
        }
        super.onRestoreInstanceState(bundle.getParcelable(SUPER_DATA_KEY))
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(SUPER_DATA_KEY, super.onSaveInstanceState())
            // 播放器状态
            putSerializable(PLAYER_STATE_KEY, playerStatus)
        }
    }

    // 绑定生命周期
    fun setLifecycle(lifecycle: Lifecycle) {
        // An observer added late receives the missed events up to the current state; an early
        // ON_RESUME does nothing because nothing has been saved yet.
        lifecycle.addObserver(this)
    }



    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(value: Int): View? {
        return viewCache.getOrPut(value){
            findViewById<View>(value) ?: return null
        }
    }

    fun getPlayer(): VideoPlaybackController {
        return player
    }

    fun isPlayByLifecycle(): Boolean {
        return playByLifecycle
    }

    /**
     * With false, pause and stop leave playback running and resume restores nothing; state is
     * still recorded, and the player is still released on destroy.
     */
    fun setPlayByLifecycle(playByLifecycle: Boolean) {
        this.playByLifecycle = playByLifecycle
    }

    companion object {
        private const val TAG = "XZVideoView"
        private const val SUPER_DATA_KEY = "super_data"
        private const val PLAYER_STATE_KEY = "player_state"
    }

}
