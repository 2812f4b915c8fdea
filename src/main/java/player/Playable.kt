package player

/**
 * A list cell that plays by itself while it is the one HBAutoPlayTool picks (enough of it on
 * screen) and stops when another takes over.
 */
interface Playable {
    fun play()
    fun stop()
}
