package metadata.names

/**
 * Names read from metadata by index: plain strings and qualified class names.
 */
interface NameProvider {
    fun getString(index: Int): String

    fun getQualifiedName(index: Int): String

    fun isLocalName(index: Int): Boolean
}
