package playback

/**
 * An audio player: one url or raw resource, status and playback events to listeners.
 */
interface AudioPlayer {
    var isLooping: Boolean
    var url: String
    var rawResourceId: Int
    var status: PlayerStatus

    fun setVolume(f: Float)
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun isPlayWhenReady(): Boolean
    fun prepareToPlay()
    fun playUrl(url: String)
    fun playRawResource(resId: Int)
    fun seekTo(position: Long)
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun addStatusListener(listener: AudioStatusListener)
    fun removeStatusListener(listener: AudioStatusListener)
    fun addEventListener(listener: PlaybackEventListener)
    fun removeEventListener(listener: PlaybackEventListener)

    /** Playing now; a player that is buffering or preparing is not. */
    fun isPlaying(): Boolean = status is PlayerStatus.Playing
}
