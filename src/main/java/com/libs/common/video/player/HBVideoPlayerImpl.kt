/*
 * Wraps a lazily built engine behind the VideoPlaybackController and VideoPlayer interfaces, and
 * registers itself as the engine's listener so engine callbacks are relayed to three listener
 * sets. Status changes drive recovery: buffering triggers a reload that keeps the position, and
 * reaching the end rewinds to 0, then plays or pauses according to autoPlay. After a seek, the
 * requested position is reported until the engine settles. release frees the engine and detaches
 * the process lifecycle observer added in init.
 */
package com.libs.common.video.player

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.libs.common.video.model.HBPlayInfoModel
import com.libs.common.video.view.HBPlayerView
import java.util.concurrent.CopyOnWriteArraySet
import ui.VideoCache
import yi.PlaybackListener
import yi.PlayerStatus
import yi.StatusListener
import yi.SubtitleListener
import yi.VideoInfoListener
import yi.VideoPlaybackController
import yi.VideoPlayer
import yi.VideoPlayerEngine

class HBVideoPlayerImpl(val context: Context) : VideoPlaybackController, VideoPlayer {
    /**
     * Created on first use by any call that touches the engine; it gets this object as its
     * listener, so the callbacks below receive its events.
     */
    private val player: VideoPlayerEngine by lazy {
        val player = HBExoPlayer(context)
        player.setListener(this@HBVideoPlayerImpl)
        player
    }
    /**
     * Added to the process lifecycle in init and removed in release; its ON_STOP handler is empty.
     */
    private val lifecycleObserver by lazy {
        object : LifecycleObserver {
            // Nothing is done when the app goes to the background.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {
            }
        }
    }
    private var status: PlayerStatus = PlayerStatus.Idle
    private var autoPlay: Boolean = false
    private var infoListener: VideoInfoListener? = null
    private var videoInfo: HBPlayInfoModel? = null
    private var subtitlePath: String? = null
    /**
     * Copy-on-write sets ignore duplicate registrations and iterate over a snapshot, so a listener
     * may remove itself during a callback.
     */
    private val statusListeners = CopyOnWriteArraySet<StatusListener>()
    private val subtitleListeners = CopyOnWriteArraySet<SubtitleListener>()
    private val playbackListeners = CopyOnWriteArraySet<PlaybackListener>()
    /**
     * Last requested seek target in ms, or -1 when none is pending; getPlaybackPosition clears it
     * once the engine passes it.
     */
    private var seekPosition = -1L
    /**
     * Set by stop() to keep buffering from triggering a reload; reload() clears it.
     */
    private var stopRequested = false
    private var positionValid = true
    private var reloadPending = false

    override val playerView: HBPlayerView
        get() = player.playerView

    override fun setSpeed(speed: Float) {
        player.setSpeed(speed)
    }

    override fun setPlaying(playing: Boolean) {
        if (playing) play() else pause()
    }

    override fun getBufferedPosition(): Long {
        return player.getBufferedPosition()
    }

    override val isPlaying: Boolean
        get() = player.isPlaying

    override fun getBufferedDuration(): Long {
        return player.getBufferedDuration()
    }

    override fun reload() {
        // Read before the engine reloads so playback resumes there; a position of 0 or less skips
        // the seek.
        val currentPosition = getCurrentPosition()

        player.reload()

        if (currentPosition > 0) {
            seekTo(currentPosition)
        }

        stopRequested = false
    }

    override fun getCurrentPosition(): Long {
        // Requires seekPosition above 0, so a pending seek to 0 reports the engine's position
        // instead.
        return if (!positionValid && seekPosition > 0) {
            seekPosition
        } else {
            player.getPosition()
        }
    }

    override fun getDuration(): Long {
        return player.getDuration()
    }

    override fun getStatus(): PlayerStatus {
        return status
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    override fun setVideoInfo(videoInfo: HBPlayInfoModel) {
        // Data class equality compares url, level, height and width, so an equal model causes no
        // listener call, load or reload.
        if (this.videoInfo == videoInfo) return

        infoListener?.onVideoInfoChanged(videoInfo)

        loadVideo(videoInfo)
        reload()
    }

    override fun removeSubtitleListener(listener: SubtitleListener) {
        subtitleListeners.remove(listener)
    }

    override fun setInfoListener(listener: VideoInfoListener) {
        this.infoListener = listener
    }

    override fun getSubtitlePath(): String? {
        return this.subtitlePath
    }

    override fun getPlaybackPosition(): Long {
        var position = player.getPosition()

        // Example: with seekPosition 10000 and the engine at 10300, this returns 10000; once the
        // engine reports 10600, more than 500 ms past the target, the target is cleared and 10600
        // is returned.
        if (seekPosition >= 0) {
            if (position > seekPosition + 500) {
                seekPosition = -1
            } else {
                position = seekPosition
            }
        }

        return position
    }

    override fun removeStatusListener(listener: StatusListener) {
        statusListeners.remove(listener)
    }

    override fun loadVideo(info: HBPlayInfoModel?) {
        if (info == null) return

        videoInfo = info

        player.setVideoUri(info.getPlayableUri())
    }

    override fun removePlaybackListener(listener: PlaybackListener) {
        playbackListeners.remove(listener)
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun setStatus(value: PlayerStatus) {
        // Equal statuses are dropped, so listeners and then handleStatusChange run once per
        // change.
        if (this.status == value) return

        this.status = value

        statusListeners.forEach { it.onStatusChanged(this) }

        handleStatusChange()
    }

    override fun onPlayerStatusUpdate(player: VideoPlayerEngine) {
        setStatus(player.getStatus())
    }

    override fun release() {
        // Touching player here creates the engine if it was never used, then releases it.
        player.release()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)

        statusListeners.clear()
        playbackListeners.clear()
        subtitleListeners.clear()
    }

    override fun isAutoPlay(): Boolean {
        return autoPlay
    }

    override fun seekTo(positionMs: Long) {
        // A target at or past a known duration, for example 60000 of 60000, ends playback instead
        // of seeking; handleStatusChange then calls seekTo(0), which is below the duration, so
        // this branch is not entered again.
        if (getDuration() > 0 && positionMs >= getDuration()) {
            player.pause()

            setStatus(PlayerStatus.Ended)
        } else {
            seekPosition = positionMs
            positionValid = false
            player.seekTo(positionMs, null)
        }
    }

    override fun stop() {
        stopRequested = true
        player.pause()
    }

    override fun addPlaybackListener(listener: PlaybackListener) {
        playbackListeners.add(listener)
    }

    override fun addStatusListener(listener: StatusListener) {
        statusListeners.add(listener)
    }

    override fun setSubtitle(subtitle: String?) {
        // A subtitle is applied only if its cache file exists; subtitlePath keeps the given name,
        // not the file path.
        if (subtitle.isNullOrBlank()) return

        val subFile = VideoCache.getCacheFile(subtitle)

        if (subFile.exists()) {
            subtitlePath = subtitle
            player.setSubtitleUri(Uri.fromFile(subFile))
        }
    }

    override fun getVideoInfo(): HBPlayInfoModel? {
        return videoInfo
    }

    override fun addSubtitleListener(listener: SubtitleListener) {
        subtitleListeners.add(listener)
    }

    override fun onSubtitleChanged(player: VideoPlayerEngine, subtitle: String) {
        for (i in subtitleListeners) {
            i.onSubtitle(this, subtitle)
        }
    }

    override fun onPlayerReady(player: VideoPlayerEngine) {
        for (i in playbackListeners) {
            i.onReady(this)
        }
    }

    private fun handleStatusChange() {
        Log.d("kkkk", status.toString())
        // Buffering triggers a reload that resumes from the current position, unless stop() was
        // called or an earlier reload has not yet settled.
        if (status is PlayerStatus.Buffering && !stopRequested && !reloadPending) {
            reloadPending = true
            reload()
        }

        // reloadPending is cleared only here, so a reload that never reaches one of these states
        // blocks later buffering reloads.
        if (status is PlayerStatus.Ready || status is PlayerStatus.Playing || status is PlayerStatus.Ended) {
            positionValid = true
            reloadPending = false
        }

        if (status == PlayerStatus.Ended) {
            // This runs after positionValid is set above, so the seek leaves positionValid false
            // until the next Ready, Playing or Ended status.
            seekTo(0)

            if (isAutoPlay()) {
                play()
            } else {
                pause()
            }
        }
    }

    private fun getPlayerName(): String {
        val default = "exo"
        return default
    }

    /**
     * Runs at construction, so the observer is attached even if the engine is never created.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }
}
