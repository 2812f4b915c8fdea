/*
 * Wraps a lazily created HBExoPlayer as an AudioPlayer, passing volume, position, duration and
 * seeks straight to it while keeping its own play-when-ready, stopped and ended flags. The engine
 * calls back into onStatusChanged, which copies the engine status into the status property,
 * prepares again after NeedsPrepare unless stop() was called, and at Ended either restarts from
 * zero when looping or pauses. Setting url or rawResourceId only swaps the engine source; playUrl
 * and playRawResource then prepare and play. Audio focus is requested on each play() and abandoned
 * on release(), which also clears every listener.
 */
package com.libs.common.media.player

import android.content.Context
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import app.file.UriUtils
import java.util.concurrent.CopyOnWriteArraySet
import logging.Logger
import playback.AudioPlayer
import playback.AudioStatusListener
import playback.PlaybackEventListener
import playback.PlayerChangeListener
import playback.PlayerEngine
import playback.PlayerListener
import playback.PlayerStatus

class HBAudioPlayerImpl @JvmOverloads constructor(val context: Context,
                                                  private val handleAudioFocus: Boolean = true) : AudioPlayer,
        PlayerListener, PlayerChangeListener {

    /**
     * Built on first use and registered with this object as its listener, so engine status and
     * playback callbacks arrive in onStatusChanged and onPlaybackEvent.
     */
    private val player: PlayerEngine by lazy {
        val player = HBExoPlayer(context, false, 0)
        player.addListener(this)
        player

    }

    /**
     * Built on first use, so a release() before any play() creates the manager only to abandon
     * focus.
     */
    private val audioFocusManager:HBPlayerAudioFocusManager by lazy {
        HBPlayerAudioFocusManager(this,handleAudioFocus)
    }

    override fun setVolume(f: Float) {
        player.setVolume(f)
    }

    override fun getCurrentPosition(): Long {
        return player.getCurrentPosition2()
    }

    override fun getDuration(): Long {
        return player.getDuration()
    }

    override var isLooping: Boolean = false

    private val statusListeners = CopyOnWriteArraySet<AudioStatusListener>()

    override var url: String = ""
        set(value) {
            field = value
            // Assigning a URL replaces the source without preparing or playing; callers follow
            // with prepareToPlay or play, as playUrl does.
            player.sourceUri = UriUtils.resolveUri(value)
        }

    // Set once playback reaches the end, so the next play() starts over from the beginning.
    private var ended = false

    override var rawResourceId: Int = -1
        set(raw) {
            field = raw
            this.player.sourceUri = RawResourceDataSource.buildRawResourceUri(raw)
        }

    private var stopped = false
    private var playWhenReady = false

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
    }

    override fun prepareToPlay() {
        Logger.debug(TAG, "prepareToPlay()")
        player.prepareToPlay()
        // play() sets the flag to true and pause() sets it to false, so re-preparing keeps
        // whichever of the two was last requested.
        if (isPlayWhenReady()) {
            play()
        } else {
            pause()
        }
    }

    override fun onSubtitleChanged(player: PlayerEngine, subtitle: String) {

    }

    override fun onPlaybackEvent(player: PlayerEngine) {
        eventListeners.forEach { it.onPlaybackEvent(this) }
    }

    override fun release() {
        player.release()
        statusListeners.clear()
        eventListeners.clear()
        audioFocusManager.abandonAudioFocus()
    }

    override fun onStatusChanged(player: PlayerEngine) {
        Logger.debug(TAG, "onStatusChanged--" + player.getStatus() + "--playWhenReady--" + player.isPlayWhenReady)
        // Status is stored first, so status listeners are told about the new state before any
        // re-prepare or rewind below.
        status = player.getStatus()
        when (player.getStatus()) {
            is PlayerStatus.NeedsPrepare -> {
                // The stopped flag is set by stop() and cleared only by play(), so after stop() a
                // NeedsPrepare state leaves the player idle.
                if (!stopped) {
                    prepareToPlay()
                }
            }
            is PlayerStatus.Playing -> {
                ended = false
            }
            else -> {
            }
        }
        if (player.getStatus() == PlayerStatus.Ended) {
            // Marks the end so that a later play() seeks to 0 before resuming; reaching Playing
            // clears the mark again.
            ended = true
            if (isLooping) {
                seekTo(0)
                play()
            } else {
                pause()
            }
        }
    }

    override fun playUrl(url: String) {
        this.url = url
        // Because play() sets play-when-ready to true first, prepareToPlay then ends by calling
        // play() again after preparing.
        play()
        prepareToPlay()
    }

    override fun isPlayWhenReady(): Boolean {
        return this.playWhenReady
    }


    override fun onVolumeChanged(volume: Float) {

    }

    override fun seekTo(position: Long) {
        Logger.debug(TAG, "seekTo()")
        player.seekTo2(position, null)
    }

    override var status: PlayerStatus = PlayerStatus.Idle
        set(value) {
            // Equal values return early, so listeners hear only about real changes.
            if (status == value) {
                return
            }
            field = value

            statusListeners.forEach {
                it.onStatusChanged(this)
            }
        }

    override fun stop() {
        Logger.debug(TAG, "stop()")
        setPlayWhenReady(false)
        // Unlike pause(), this also stops the automatic re-prepare in onStatusChanged.
        stopped = true
        player.pause()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun pause() {
        Logger.debug(TAG, "pause()")
        setPlayWhenReady(false)
        player.pause()
    }

    override fun play() {
        audioFocusManager.requestAudioFocus()
        Logger.debug(TAG, "play()")
        setPlayWhenReady(true)
        stopped = false
        // After the end was reached, playback starts again from the beginning instead of staying
        // at the end.
        if (ended) {
            seekTo(0)
        }
        player.play()
    }

    override fun playRawResource(resId: Int) {
        rawResourceId = resId
        // prepareToPlay calls play() or pause() according to the current flag, and the play() that
        // follows always leaves the player playing.
        prepareToPlay()
        play()
    }

    override fun addStatusListener(listener: AudioStatusListener) {
        statusListeners.add(listener)

    }

    override fun removeStatusListener(listener: AudioStatusListener) {
        statusListeners.remove(listener)
    }

    /**
     * Copy-on-write sets ignore duplicate listeners, and forEach goes over a snapshot, so a
     * listener may add or remove listeners during a callback.
     */
    private val eventListeners = CopyOnWriteArraySet<PlaybackEventListener>()

    override fun addEventListener(listener: PlaybackEventListener) {
        eventListeners.add(listener)
    }

    override fun removeEventListener(listener: PlaybackEventListener) {
        eventListeners.remove(listener)
    }

    companion object {
        private const val TAG = "HBAudioPlayerImpl"
    }
}
