/*
 * Hosts a VideoPlayer's playerView inside a black FrameLayout and ties play and pause to a
 * lifecycle and to view state saving. The constructor reads the resize mode from XML before the
 * player exists. It then creates the player, moves its playerView here and applies the stored
 * mode. Once setLifecycle registers the view, ON_PAUSE records the position and playing state, and
 * ON_RESUME restores play or pause. ON_PAUSE and ON_STOP pause only while playByLifecycle is true,
 * and ON_DESTROY releases the player. The recorded status is also written to the saved-state
 * Bundle and reapplied on restore.
 */
package com.libs.common.media.view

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
import com.libs.common.media.model.HBVideoPlayerStatusModel
import com.libs.common.media.player.HBVideoPlayerImpl
import playback.VideoPlayer

class HBVideoView : FrameLayout, LifecycleObserver {

    /*播放器实体类*/
    lateinit var player: VideoPlayer
        private set

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, R.styleable.HBVideoView).apply {
            // The player is not assigned yet at this point, so setVideoResizeMode only stores the
            // mode. The mode is pushed to playerView once the player has been created.
            setVideoResizeMode(
                    getInt(R.styleable.HBVideoView_video_resize_mode, 0)/*0 代表 RESIZE_MODE_FIT*/
            )
        }.also { a ->
            createPlayer(context).apply {
                /*添加exoPlayer到视图中*/
                this.playerView.parent?.let {
                    // The view is detached from any earlier parent first, because addView throws
                    // if the child already has a parent.
                    if (it is ViewGroup) {
                        it.removeView(playerView)
                    }
                }
                addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                /*设置playerView的展示样式*/
                playerView.resizeMode = resizeMode
            }.also {
                player = it
            }
            a.recycle()
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.black))
    }


    private fun createPlayer(context: Context): VideoPlayer {
        return HBVideoPlayerImpl(context)
    }

    /*save the flag state of the last pause*/
    private var wasPlayingBeforePause: Boolean = false


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onUIDestroy() {
        // Runs only if setLifecycle registered this view. Otherwise the player is never released
        // here.
        player.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onUIPause() {
        savePlayerStatus()
        if(playByLifecycle){
            player.pause()/*暂停*/
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onUIResume() {
        // savePlayerStatus sets wasPlayingBeforePause to true on every ON_PAUSE, whether or not
        // playback was running. So after any pause, this restores the state captured at that
        // moment: a playing video resumes and a paused one stays paused.
        if (wasPlayingBeforePause && playByLifecycle) {
            if (playerStatus.isPlaying) {
                player.play()/*播放*/
            } else {
                player.pause()/*暂停*/
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onUIStop() {
        if(playByLifecycle){
            player.pause()/*暂停*/
        }
    }

    /**
     * None of the lifecycle handlers run until this is called. Calling it with two lifecycles
     * would drive the same player from both.
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    private var resizeMode: Int = 0

    private fun setVideoResizeMode(mode: Int) {
        this.resizeMode = mode
        /*设置播放界面的缩放类型*/
        if (this::player.isInitialized) {
            player.playerView.apply {
                resizeMode = this@HBVideoView.resizeMode
            }
        }
    }

    /*缓存控件*/
    var viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.apply {
            viewCache[viewId] = this
        }
    }

    /*播放状态：此状态将在onSaveInstanceState中保存，在onRestoreInstanceState的时候恢复*/
    private var playerStatus = HBVideoPlayerStatusModel()

    private fun savePlayerStatus() {
        // The status is captured even when playByLifecycle is false, so saved state and onUIResume
        // still see the latest position.
        playerStatus.position = player.getCurrentPosition()
        playerStatus.isPlaying = player.isPlaying
        wasPlayingBeforePause = true
    }

    /*更新播放状态*/
    private fun applyPlayerStatus(status: HBVideoPlayerStatusModel) {
        // The stored status is replaced so that a later ON_PAUSE snapshot or state save starts
        // from the restored values.
        this.playerStatus = status

        if (playerStatus.isPlaying) {
            player.play()/*播放*/
        } else {
            player.pause()/*暂停*/
        }

        /*续播进度*/
        if (playerStatus.position > 0) {
            player.seekTo(playerStatus.position)
        }
    }

    /*是否在activity声明周期内自动播放和停止*/
    var playByLifecycle = true

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            // The superclass state is nested under its own key so that onRestoreInstanceState can
            // hand it back unchanged.
            putParcelable(KEY_SUPER_DATA, super.onSaveInstanceState())
            putSerializable(KEY_PLAYER_STATE, playerStatus)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state must be the Bundle built by onSaveInstanceState; any other Parcelable makes
        // the cast throw. The player status is applied before the superclass restores its own
        // state.
        val bundle: Bundle = state as Bundle
        applyPlayerStatus(bundle.getSerializable(KEY_PLAYER_STATE) as HBVideoPlayerStatusModel)
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_DATA))
    }

    companion object {
        private const val TAG = "XZVideoView"

        private const val KEY_PLAYER_STATE = "player_state"
        private const val KEY_SUPER_DATA = "super_data"
    }
}
