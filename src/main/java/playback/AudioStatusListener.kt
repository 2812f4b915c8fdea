/*
 * Status callback handed the whole AudioPlayer; it reads the new status from player.status.
 */
package playback

interface AudioStatusListener {
    fun onStatusChanged(player: AudioPlayer)
}
