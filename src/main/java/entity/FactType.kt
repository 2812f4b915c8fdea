package entity

import myapp.MyAppItem

/**
 * One of the fixed "my apps" entries: its code, icon and name.
 */
data class FactType(
    val typeId: Int,
    override val imageUrl: String,
    val typeName: String
) : MyAppItem {
    override val title: String
        get() = typeName
    override val type: Int
        get() = typeId
}
