package metadata.names

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * Returns the value of this extension in this message, or `null` if this extension has no value.
 */
fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedMessageLite.f<M, T>): T? {
    return if (this.A(extension)) this.u(extension) else null
}

/**
 * Returns the value of the i-th element of this repeated extension in this message,
 * or `null` if the index is out of bounds.
 */
fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getRepeatedExtensionOrNull(extension: GeneratedMessageLite.f<M, List<T>>, i: Int): T? {
    // Expects i to be non-negative, because the comparison only checks the upper bound.
    return if (i < this.z(extension)) this.y(extension, i) else null
}
