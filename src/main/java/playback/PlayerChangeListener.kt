package playback

/**
 * Hears volume and repeat-mode changes of a player.
 */
interface PlayerChangeListener {
    fun onVolumeChanged(volume: Float)

    fun onRepeatModeChanged(repeatMode: Int)
}
