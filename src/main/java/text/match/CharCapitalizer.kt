package text.match

import java.util.Locale

/**
 * Converts char [ch] to string and capitalizes it.
 *
 * If uppercasing gives more than one char, the result is the first uppercased char followed by the rest in
 * lowercase ('\u0149' is returned fully uppercased). Otherwise the char is replaced by its titlecase char.
 */
fun capitalize(ch: Char): String {
    val s = ch.toString()
    val uppercase = s.uppercase(Locale.ROOT)
    return when {
        // A char such as 'ß' uppercases to "SS", so only the first letter stays upper and the
        // result is "Ss".
        uppercase.length > 1 -> {
            if (ch == '\u0149')
            // '\u0149' is returned fully uppercased
                uppercase
            else
                uppercase[0] + uppercase.substring(1).lowercase(Locale.ROOT)
        }
        else -> Character.toTitleCase(ch).toString() // replace the char by its titlecase
    }
}
