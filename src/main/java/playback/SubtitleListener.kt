/*
 * Callback handed the VideoPlayer together with its new subtitle text.
 */
package playback

interface SubtitleListener {
    fun onSubtitleChanged(player: VideoPlayer, subtitle: String)
}
