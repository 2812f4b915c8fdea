package playback

import android.net.Uri
import com.libs.common.media.view.HBPlayerView

/**
 * The media engine under the audio and video players (HBExoPlayer): one source, an optional
 * subtitle, status reported to PlayerListeners.
 */
interface PlayerEngine {
    var sourceUri: Uri?
    var subtitleUri: Uri?
    var isPlayWhenReady: Boolean

    fun setVolume(volume: Float)
    fun prepareToPlay()
    fun getDuration(): Long
    fun getStatus(): PlayerStatus
    fun getPlayerView(): HBPlayerView
    fun getBufferedPosition(): Long
    fun getContentPosition(): Long
    fun getCurrentPosition2(): Long
    fun seekTo2(position: Long, callback: ((Boolean) -> Unit)?)
    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
    fun pause()
    fun play()
    fun release()
    fun stop()

    fun getPosition(): Long = getCurrentPosition2()

    fun seekTo(position: Long, callback: ((Boolean) -> Unit)?) = seekTo2(position, callback)

    fun setMediaUri(uri: Uri?) {
        sourceUri = uri
    }

    /** How far the buffer reaches past the play position, in ms. */
    fun getBufferedDuration(): Long = (getBufferedPosition() - getPosition()).coerceAtLeast(0)
}
