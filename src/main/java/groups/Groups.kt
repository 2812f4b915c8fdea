package groups

import text.match.MatchGroup
import text.match.MatchGroupCollection
import text.match.MatchNamedGroupCollection

/**
 * Returns a named group with the specified [name].
 *
 * If the collection doesn't support group names, [UnsupportedOperationException] is thrown.
 */
@SinceKotlin("1.2") public operator fun MatchGroupCollection.`get`(name: String): MatchGroup? {
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups[name]
}
