package playback

import com.libs.common.media.model.HBPlayInfoModel
import com.libs.common.media.view.HBPlayerView

/**
 * A video player: plays an HBPlayInfoModel in its player view, with an optional local subtitle
 * file, and tells its listeners about status, progress and subtitle changes.
 */
interface VideoPlayer {
    var isLooping: Boolean
    var localPath: String?
    var status: PlayerStatus
    val seekAwarePosition: Long
    val playerView: HBPlayerView

    /** Playing now; a player that is buffering or preparing is not. */
    val isPlaying: Boolean
        get() = status is PlayerStatus.Playing

    fun setVideoInfo(videoInfo: HBPlayInfoModel)
    fun getVideoInfo(): HBPlayInfoModel?
    fun loadVideoInfo(info: HBPlayInfoModel?)
    fun setVideoInfoListener(listener: VideoInfoListener)
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun isPlayWhenReady(): Boolean
    fun prepareToPlay()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(position: Long)
    fun setVolume(float: Float)
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getBufferedPosition(): Long
    fun getBufferedDuration(): Long
    fun addStatusListener(listener: VideoStatusListener)
    fun removeStatusListener(listener: VideoStatusListener)
    fun addProgressListener(listener: ProgressListener)
    fun removeProgressListener(listener: ProgressListener)
    fun addSubtitleListener(listener: SubtitleListener)
    fun removeSubtitleListener(listener: SubtitleListener)
}

interface VideoStatusListener {
    fun onStatusChanged(player: VideoPlayer)
}

interface ProgressListener {
    fun onProgress(player: VideoPlayer)
}

interface SubtitleListener {
    fun onSubtitleChanged(player: VideoPlayer, subtitle: String)
}

interface VideoInfoListener {
    fun onVideoInfoChanged(videoInfo: HBPlayInfoModel)
}
