package text.match

/**
 * The groups one match captured, in order; a group that took no part is null.
 */
interface MatchGroupCollection : Collection<MatchGroup?>

/**
 * A [MatchGroupCollection] whose groups can also be looked up by name.
 */
interface MatchNamedGroupCollection : MatchGroupCollection {
    operator fun get(name: String): MatchGroup?
}
