package text.match

/**
 * A captured group: its [value] and the [range] of indices where it was found.
 */
data class MatchGroup(
        val value: String,
        val range: IntRange
)
