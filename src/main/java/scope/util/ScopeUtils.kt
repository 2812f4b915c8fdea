/*
 * Merges member scopes and collections. collectNonEmptyScopes drops nulls and the shared empty
 * scope. unionWith returns the receiver when the other collection is empty (even when the receiver
 * is null), and returns the other collection when the receiver is null. Otherwise it merges both
 * into a LinkedHashSet, which removes duplicates.
 */
package scope.util

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Drops nulls and the MemberScope.Empty instance, and keeps the remaining scopes in their original
 * order.
 */
fun collectNonEmptyScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    for (scope in scopes) {
        if (scope != null && scope != MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}

fun <T> Collection<T>?.unionWith(collection: Collection<T>): Collection<T>? = when {
    collection.isEmpty() -> this
    this == null -> collection
    else -> {
        when (this) {
            is LinkedHashSet<T> -> {
                this.addAll(collection)
                this
            }
            else -> {
                // Any other receiver is copied first, so it is never modified.
                val result = LinkedHashSet<T>(this)
                result.addAll(collection)
                result
            }
        }
    }
}
