package player

/**
 * A list cell that plays while it is the active (most visible) one: the auto-play tool calls
 * play() when it becomes active and stop() when it leaves.
 */
interface Playable {
    fun play()

    fun stop()
}
