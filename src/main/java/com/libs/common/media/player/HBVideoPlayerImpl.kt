/*
 * Wraps a lazily created HBExoPlayer as a VideoPlayer and passes engine callbacks on to status,
 * progress and subtitle listeners. Each engine status change goes through the status setter, which
 * notifies listeners and then runs handleStatusChange. That step prepares again after NeedsPrepare
 * unless stopped, sets seekPending once the player is paused, playing or ended, and at Ended
 * rewinds to zero, then plays or pauses according to isLooping. seekTo records the target so that
 * the position getters can report it while the engine catches up, and prepareToPlay seeks back to
 * that position after preparing. Sources come from HBPlayInfoModel and subtitles from a downloaded
 * localPath file. A process lifecycle observer is added at construction and removed in release().
 */
package com.libs.common.media.player

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.libs.common.media.model.HBPlayInfoModel
import com.libs.common.media.view.HBPlayerView
import app.file.AppDirs
import java.util.concurrent.CopyOnWriteArraySet
import playback.PlayerEngine
import playback.PlayerListener
import playback.PlayerStatus
import playback.ProgressListener
import playback.SubtitleListener
import playback.VideoInfoListener
import playback.VideoPlayer
import playback.VideoStatusListener

class HBVideoPlayerImpl(val context: Context) : VideoPlayer, PlayerListener {
    override fun isPlayWhenReady(): Boolean {
        return player.isPlayWhenReady
    }

    override fun getBufferedPosition(): Long {
        return player.getBufferedPosition()
    }

    private var videoInfoListener: VideoInfoListener? = null
    override fun setVolume(float: Float) {
        player.setVolume(float)
    }

    override fun getCurrentPosition(): Long {
        return when {
            // After seekTo(5000), and until the status next becomes Paused, Playing or Ended, this
            // returns 5000 instead of the engine position; a target of 0 is never reported this
            // way.
            !seekPending && seekPosition > 0 -> seekPosition
            else -> player.getCurrentPosition2()
        }
    }

    /**
     * Each engine playback event is reported to listeners as progress.
     */
    override fun onPlaybackEvent(player: PlayerEngine) {
        progressListeners.forEach {
            it.onProgress(this)
        }
    }

    override fun getDuration(): Long {
        return player.getDuration()
    }

    override fun setVideoInfoListener(listener: VideoInfoListener) {
        videoInfoListener = listener
    }

    override var isLooping: Boolean = false

    private var videoInfo: HBPlayInfoModel? = null

    override fun onStatusChanged(player: PlayerEngine) {
        // Going through the setter applies its equality check and handleStatusChange.
        status = player.getStatus()
    }

    private fun getTypeName(): String {
        return when {
            else -> "exo"
        }
    }

    override fun onSubtitleChanged(player: PlayerEngine, subtitle: String) {
        subtitleListeners.forEach {
            it.onSubtitleChanged(this, subtitle)
        }
    }

    override fun setVideoInfo(videoInfo: HBPlayInfoModel) {
        // Data-class equality compares url, level, height and width, so assigning equal info again
        // does nothing.
        if (getVideoInfo() == videoInfo) {
            return
        }
        videoInfoListener?.onVideoInfoChanged(videoInfo)
        loadVideoInfo(videoInfo)
        // prepareToPlay carries over the current position, so the new source starts at the old
        // position when that is above zero.
        prepareToPlay()
    }

    override fun addSubtitleListener(listener: SubtitleListener) {
        subtitleListeners.add(listener)
    }

    override fun getBufferedDuration(): Long {
        return player.getBufferedDuration()
    }

    private val statusListeners = CopyOnWriteArraySet<VideoStatusListener>()
    private val subtitleListeners = CopyOnWriteArraySet<SubtitleListener>()
    private val progressListeners = CopyOnWriteArraySet<ProgressListener>()
    private var stopped = false

    private val player: PlayerEngine by lazy {
        val exo = HBExoPlayer(context)
        exo.addListener(this)
        exo
    }

    /**
     * The ON_STOP handler is empty, so moving the app to the background has no effect on playback.
     */
    private val lifecycleObserver by lazy {
        object : LifecycleObserver {
            @Suppress("unused") @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {

            }
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    private fun handleStatusChange() {
        Log.d("kkkk", status.toString())
        if (status is PlayerStatus.NeedsPrepare && !stopped) {
            prepareToPlay()
        }
        // Once the engine reports one of these states, getCurrentPosition goes back to the engine
        // position.
        when (status) {
            is PlayerStatus.Paused, is PlayerStatus.Playing, is PlayerStatus.Ended -> seekPending = true
            else -> {
            }
        }
        if (status == PlayerStatus.Ended) {
            // seekTo(0) is below any positive duration, so it records 0 as the seek target rather
            // than ending again.
            seekTo(0)
            if (isLooping) {
                play()
            } else {
                pause()
            }
        }
    }


    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // Unlike the audio player, there is no separate flag here; the request goes straight to
        // the engine.
        if (playWhenReady) {
            play()
        } else {
            pause()
        }
    }

    override fun prepareToPlay() {
        // The position is read before preparing and applied afterwards: reading 12000 gives
        // seekTo(12000), while 0 skips the seek.
        val p = getCurrentPosition()
        player.prepareToPlay()
        if (p > 0) {
            seekTo(p)
        }
        stopped = false
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override var localPath: String? = null
        set(value) {
            // A null or blank path, or one whose downloaded file does not exist, leaves the
            // previous path and subtitle source unchanged.
            if (value.isNullOrBlank()) return
            val file = AppDirs.getDownloadFile(value)
            if (file.exists()) {
                field = value
                player.subtitleUri = Uri.fromFile(file)
            }
        }

    override var status: PlayerStatus = PlayerStatus.Idle
        set(value) {
            if (status == value){
                return
            }
            field = value
            statusListeners.forEach { it.onStatusChanged(this) }
            // handleStatusChange can set status again (for example seekTo past the end sets
            // Ended), which re-enters this setter.
            handleStatusChange()
        }

    override fun loadVideoInfo(info: HBPlayInfoModel?) {
        // Null is ignored, so the previous info and source stay in place.
        if (info != null) {
            videoInfo = info
            player.sourceUri = info.playableUri
        }
    }

    // Keeps reporting the last seek target until the player position has moved past it.
    override val seekAwarePosition: Long
        get() {
            val p = player.getCurrentPosition2()
            val s = seekPosition
            // With a target of 10000, an engine position of 10300 still returns 10000, while 10600
            // clears the target and returns 10600; -1 means no target.
            return when {
                s < 0 -> {
                    p
                }
                p > s + 500 -> {
                    seekPosition = -1
                    p
                }
                else -> {
                    s
                }
            }
        }

    override val playerView: HBPlayerView
        get() = player.getPlayerView()


    override fun addProgressListener(listener: ProgressListener) {
        progressListeners.add(listener)
    }

     override fun removeProgressListener(listener: ProgressListener) {
        progressListeners.remove(listener)
    }

    override fun getVideoInfo(): HBPlayInfoModel? {
        return videoInfo
    }

    override fun addStatusListener(listener: VideoStatusListener) {
        statusListeners.add(listener)
    }

     override fun removeStatusListener(listener: VideoStatusListener) {
        statusListeners.remove(listener)
    }

     override fun removeSubtitleListener(listener: SubtitleListener) {
        subtitleListeners.remove(listener)
    }

    // Last seek target; it is reported as the current position until the player settles after the seek.
    private var seekPosition = -1L
    /**
     * Starts true, so getCurrentPosition uses the engine position until the first seekTo.
     */
    private var seekPending = true

     override fun seekTo(position: Long) {
        val d = getDuration()
        // With a duration of 60000, seeking to 60000 or more pauses and sets Ended, whose handler
        // rewinds to 0 and plays when looping; an unknown duration (0 or less) always seeks.
        if (d > 0 && position >= d) {
            player.pause()
            status = PlayerStatus.Ended
        } else {
            seekPosition = position
            seekPending = false
            player.seekTo2(position, null)
        }
    }

    override fun stop() {
        // Blocks the automatic re-prepare in handleStatusChange until prepareToPlay is called.
        stopped = true
        player.pause()
    }

    override fun release() {
        player.release()
        // Removes the observer added in init.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        statusListeners.clear()
        progressListeners.clear()
        subtitleListeners.clear()
    }
}
