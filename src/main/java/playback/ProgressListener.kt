/*
 * Progress callback handed the VideoPlayer; it reads the position from that player.
 */
package playback

interface ProgressListener {
    fun onProgress(player: VideoPlayer)
}
