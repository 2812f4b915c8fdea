package playback

import android.net.Uri
import com.libs.common.media.view.HBPlayerView

/**
 * The engine under the audio and video players (HBExoPlayer): one source, an optional subtitle,
 * and status changes reported to its listeners.
 */
interface PlayerEngine {
    var sourceUri: Uri?
    var subtitleUri: Uri?
    var isPlayWhenReady: Boolean

    fun setVolume(volume: Float)
    fun prepareToPlay()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo2(position: Long, callback: ((Boolean) -> Unit)?)
    fun getCurrentPosition2(): Long
    fun getContentPosition(): Long
    fun getDuration(): Long
    fun getBufferedPosition(): Long

    /** How far the buffer reaches past the current position. */
    fun getBufferedDuration(): Long = (getBufferedPosition() - getCurrentPosition2()).coerceAtLeast(0)
    fun getStatus(): PlayerStatus
    fun getPlayerView(): HBPlayerView
    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
}

/** What an engine reports to the player built on it. */
interface PlayerListener {
    fun onStatusChanged(player: PlayerEngine)
    fun onPlaybackEvent(player: PlayerEngine)
    fun onSubtitleChanged(player: PlayerEngine, subtitle: String)
}

/** Changes of a player's settings. */
interface PlayerChangeListener {
    fun onVolumeChanged(volume: Float)
    fun onRepeatModeChanged(repeatMode: Int)
}
