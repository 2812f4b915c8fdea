package playback

/**
 * Where a player stands. Each state is one object, so callers test it with `is` or `==`.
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
