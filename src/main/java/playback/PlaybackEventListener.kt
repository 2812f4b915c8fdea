package playback

/**
 * Hears an audio player's playback events; the engine raises them when its timeline (and so the
 * duration) changes.
 */
interface PlaybackEventListener {
    fun onDurationChanged(player: AudioPlayer)

    fun onPlaybackEvent(player: AudioPlayer) = onDurationChanged(player)
}
