package text.match

import java.nio.charset.Charset

/** Returns a charset for a given charset [charsetName]. */
private inline fun charsetOf(charsetName: String): Charset = Charset.forName(charsetName)
