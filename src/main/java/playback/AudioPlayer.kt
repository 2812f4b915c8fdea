package playback

/**
 * An audio player: plays an url or a raw resource and tells its listeners about status changes
 * and playback events.
 */
interface AudioPlayer {
    var url: String
    var rawResourceId: Int
    var isLooping: Boolean
    var status: PlayerStatus

    fun playUrl(url: String)
    fun playRawResource(resId: Int)
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun isPlayWhenReady(): Boolean
    fun prepareToPlay()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(position: Long)
    fun setVolume(f: Float)
    fun getCurrentPosition(): Long
    fun getDuration(): Long

    /** Playing now; a player that is buffering or preparing is not. */
    fun isPlaying(): Boolean = status is PlayerStatus.Playing

    fun addStatusListener(listener: AudioStatusListener)
    fun removeStatusListener(listener: AudioStatusListener)
    fun addEventListener(listener: PlaybackEventListener)
    fun removeEventListener(listener: PlaybackEventListener)
}

interface AudioStatusListener {
    fun onStatusChanged(player: AudioPlayer)
}

/** Playback events of the engine, such as a new duration or a position jump. */
interface PlaybackEventListener {
    fun onPlaybackEvent(player: AudioPlayer)
}
