/*
 * Declares what a video player offers: playback controls, position and buffer queries, the current
 * HBPlayInfoModel, and separate add and remove pairs for status, progress and subtitle listeners.
 */
package playback

import com.libs.common.media.model.HBPlayInfoModel
import com.libs.common.media.view.HBPlayerView

/**
 * A video player: one video (HBPlayInfoModel), an optional downloaded subtitle, status,
 * progress and subtitle listeners, and the view that shows it.
 */
interface VideoPlayer {
    var isLooping: Boolean
    var localPath: String?
    var status: PlayerStatus
    val seekAwarePosition: Long
    val playerView: HBPlayerView

    /**
     * Derived from status alone: only PlayerStatus.Playing reads true, so Buffering, Seeking,
     * Paused or Ready all read false whatever isPlayWhenReady returns.
     */
    val isPlaying: Boolean
        get() = status == PlayerStatus.Playing

    fun isPlayWhenReady(): Boolean
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun getBufferedPosition(): Long
    fun getBufferedDuration(): Long
    fun setVolume(float: Float)
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun setVideoInfoListener(listener: VideoInfoListener)
    fun setVideoInfo(videoInfo: HBPlayInfoModel)
    /**
     * Nullable, so callers must handle a player with no video info.
     */
    fun getVideoInfo(): HBPlayInfoModel?
    fun loadVideoInfo(info: HBPlayInfoModel?)
    fun prepareToPlay()
    fun play()
    fun pause()
    fun seekTo(position: Long)
    fun stop()
    fun release()
    fun addStatusListener(listener: VideoStatusListener)
    fun removeStatusListener(listener: VideoStatusListener)
    fun addProgressListener(listener: ProgressListener)
    fun removeProgressListener(listener: ProgressListener)
    fun addSubtitleListener(listener: SubtitleListener)
    fun removeSubtitleListener(listener: SubtitleListener)
}
