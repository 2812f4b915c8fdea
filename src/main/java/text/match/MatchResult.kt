package text.match

/**
 * The result of a single regular expression match.
 */
interface MatchResult {
    /** Returns the entire substring matched by this regular expression. */
    val value: String

    /** A range of indices in the original string where match was captured. */
    val range: IntRange

    /** Groups with captured groups values. */
    val groups: MatchGroupCollection

    /**
     * A list of matched subgroup values. At index 0 there is the whole match, therefore
     * [groupValues]`[i]` corresponds to the value of the capturing group number `i`.
     */
    val groupValues: List<String>

    /**
     * Returns a [MatchResult] for the next match, starting at the index at which the previous match ended.
     */
    fun next(): MatchResult?

    /**
     * Provides components for destructuring assignment of captured groups of the regular expression match.
     */
    val match: Destructured
        get() = Destructured(this)

    /**
     * Allows to use capturing groups as components of this regular expression match for destructuring declarations.
     */
    class Destructured(val match: MatchResult) {

        /** Returns the 1st captured group of the [match]. */
        inline operator fun component1(): String = match.groupValues[1]
        /** Returns the 2nd captured group of the [match]. */
        inline operator fun component2(): String = match.groupValues[2]
        /** Returns the 3rd captured group of the [match]. */
        inline operator fun component3(): String = match.groupValues[3]
        /** Returns the 4th captured group of the [match]. */
        inline operator fun component4(): String = match.groupValues[4]
        /** Returns the 5th captured group of the [match]. */
        inline operator fun component5(): String = match.groupValues[5]
        /** Returns the 6th captured group of the [match]. */
        inline operator fun component6(): String = match.groupValues[6]
        /** Returns the 7th captured group of the [match]. */
        inline operator fun component7(): String = match.groupValues[7]
        /** Returns the 8th captured group of the [match]. */
        inline operator fun component8(): String = match.groupValues[8]
        /** Returns the 9th captured group of the [match]. */
        inline operator fun component9(): String = match.groupValues[9]
        /** Returns the 10th captured group of the [match]. */
        inline operator fun component10(): String = match.groupValues[10]

        /** Returns a list of captured groups (starting from the 1st one) of the [match]. */
        fun toList(): List<String> = match.groupValues.subList(1, match.groupValues.size)
    }
}
