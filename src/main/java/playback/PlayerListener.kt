package playback

/**
 * Hears an engine's status changes and playback events.
 */
interface PlayerListener {
    fun onStatusChanged(player: PlayerEngine)

    fun onPlaybackEvent(player: PlayerEngine)

    fun onSubtitleChanged(player: PlayerEngine, subtitle: String)

    /** The engine's name for a playback event. */
    fun onPlayerEvent(player: PlayerEngine) = onPlaybackEvent(player)
}
