/*
 * Status callback handed the whole VideoPlayer; it reads the new status from that player.
 */
package playback

interface VideoStatusListener {
    fun onStatusChanged(player: VideoPlayer)
}
