package playback

/**
 * States a player engine (and the audio/video players over it) passes through.
 */
sealed class PlayerStatus {
    object Idle : PlayerStatus()
    object NeedsPrepare : PlayerStatus()
    object Preparing : PlayerStatus()
    object Prepared : PlayerStatus()
    object Buffering : PlayerStatus()
    object Ready : PlayerStatus()
    object Playing : PlayerStatus()
    object Paused : PlayerStatus()
    object Seeking : PlayerStatus()
    object Stopped : PlayerStatus()
    object Ended : PlayerStatus()

    override fun toString(): String = javaClass.simpleName
}
