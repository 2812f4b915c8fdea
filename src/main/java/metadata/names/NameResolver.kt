/*
 * Builds names from a metadata string table and a qualified-name table. Every query starts at a
 * qualified-name record and follows its parent links until -1. Each name is put at the front of
 * the package or class list, so the outermost part comes first. Packages are joined with "/" and
 * classes with ".". For example, package a.b with class Outer.Inner gives "a/b/Outer.Inner". The
 * chain is walked again on every call, and nothing is cached.
 */
package metadata.names

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * Deserializes and contains name table read from metadata.
 */
class NameResolver(
        private val strings: ProtoBuf.StringTable,
        private val qualifiedNames: ProtoBuf.QualifiedNameTable
) : NameProvider {

    private fun splitQualifiedName(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classNames = LinkedList<String>()
        var local = false

        var ind = index
        // A parent index of -1 marks the root of the chain.
        while (ind != -1) {
            val record = qualifiedNames.getQualifiedName(ind)
            val className = strings.getString(record.shortName)

            when (record.kind!!) {
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packageParts.addFirst(className)
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.CLASS -> classNames.addFirst(className)
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    // One LOCAL record anywhere in the chain marks the whole name as local, and
                    // its short name is still kept among the class names.
                    local = true
                    classNames.addFirst(className)
                }
            }

            ind = record.parentQualifiedName
        }

        return Triple(packageParts, classNames, local)
    }

    override fun isLocalName(index: Int): Boolean {
        val (_, _, local) = splitQualifiedName(index)
        return local
    }

    override fun getQualifiedName(index: Int): String {
        val (packageParts, classNames, _) = splitQualifiedName(index)

        val className = classNames.joinToString(".")
        // A name with no package records gives just the dotted class names, with no leading slash.
        return if (packageParts.isNotEmpty()) {
            packageParts.joinToString("/") + "/" + className
        } else {
            className
        }
    }

    override fun getString(index: Int): String {
        return strings.getString(index)
    }
}
