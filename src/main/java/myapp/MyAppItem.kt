package myapp

/**
 * An entry of the "my apps" grid of the personal page.
 */
interface MyAppItem {
    val imageUrl: String
    val title: String
    /** What a tap opens (see HBMyAppAdapter). */
    val type: Int
}
