package metadata.names

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * Returns the value of this extension in this message, or `null` if this extension has no value.
 */
fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, T>): T? {
    return if (this.hasExtension(extension)) this.getExtension(extension) else null
}

/**
 * Returns the value of the i-th element of this repeated extension in this message,
 * or `null` if the index is out of bounds.
 */
fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getRepeatedExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>, i: Int): T? {
    // Expects i to be non-negative, because the comparison only checks the upper bound.
    return if (i < this.getExtensionCount(extension)) this.getExtension(extension, i) else null
}
