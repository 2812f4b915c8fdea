package metadata.names

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * The constructor is private, so instances come only from getEmpty or fromTable.
 */
class VersionRequirementTable private constructor(private val requirements: List<ProtoBuf.VersionRequirement>) {

    companion object {
        private val EMPTY = VersionRequirementTable(emptyList<ProtoBuf.VersionRequirement>())

        fun getEmpty() = EMPTY

        /**
         * When the table holds no requirements, the shared EMPTY instance is returned instead of a new wrapper.
         */
        fun fromTable(table: ProtoBuf.VersionRequirementTable) =
            if (table.requirementCount == 0) getEmpty() else VersionRequirementTable(table.requirementList)
    }
}
