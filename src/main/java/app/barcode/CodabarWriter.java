/*
 * Encodes text as a Codabar barcode row, one boolean per module with true for a bar. encode first
 * checks or adds matching start and stop guards, then sums per-character widths to size the array,
 * then writes each character's seven bar and space elements from its CHARACTER_ENCODINGS entry
 * with a one-module space between characters. The static block fills the guard and punctuation
 * tables that both the guard check and the width pass read.
 */
package app.barcode;

import com.google.zxing.oned.OneDimensionalCodeWriter;

public final class CodabarWriter extends OneDimensionalCodeWriter {
    private static final char[] ALPHABET_STARTS;
    private static final char[] ALT_CHARS;
    private static final char[] ALT_STARTS;
    private static final char DEFAULT_GUARD;
    // Copies of CodaBarReader's package-private tables and lookup, which this package cannot reach.
    private static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
    private static final int[] CHARACTER_ENCODINGS = {
            0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048,
            0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E};

    /**
     * A null array counts as containing nothing.
     */
    private static boolean arrayContains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean[] encode(String str) {
        int charWidth;
        // Short input is always wrapped in 'A' guards, e.g. "7" becomes "A7A"; longer input must
        // begin and end with guards from the same set or with none, so "A123" throws while "123"
        // becomes "A123A".
        if (str.length() < 2) {
            str = DEFAULT_GUARD + str + DEFAULT_GUARD;
        } else {
            char firstChar = Character.toUpperCase(str.charAt(0));
            char lastChar = Character.toUpperCase(str.charAt(str.length() - 1));
            boolean startsWithGuard = arrayContains(ALPHABET_STARTS, firstChar);
            boolean endsWithGuard = arrayContains(ALPHABET_STARTS, lastChar);
            boolean startsWithAltGuard = arrayContains(ALT_STARTS, firstChar);
            boolean endsWithAltGuard = arrayContains(ALT_STARTS, lastChar);
            if (startsWithGuard) {
                if (!endsWithGuard) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + str);
                }
            } else if (startsWithAltGuard) {
                if (!endsWithAltGuard) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + str);
                }
            } else if (endsWithGuard || endsWithAltGuard) {
                throw new IllegalArgumentException("Invalid start/end guards: " + str);
            } else {
                str = DEFAULT_GUARD + str + DEFAULT_GUARD;
            }
        }
        // The two guards take 20 modules together, each digit, '-' or '$' 9 and each of '/', ':',
        // '+', '.' 10; any other inner character, a guard letter included, throws, so "A" becomes
        // "AAA" and fails on its middle 'A'. Example: "A12A" gives 20 + 9 + 9 = 38.
        int width = 20;
        for (int i = 1; i < str.length() - 1; i++) {
            if (Character.isDigit(str.charAt(i)) || str.charAt(i) == '-' || str.charAt(i) == '$') {
                charWidth = 9;
            } else if (arrayContains(ALT_CHARS, str.charAt(i))) {
                charWidth = 10;
            } else {
                throw new IllegalArgumentException("Cannot encode : '" + str.charAt(i) + '\'');
            }
            width += charWidth;
        }
        // One extra module per gap between characters: "A12A" has three gaps, so the array holds
        // 41 modules.
        boolean[] result = new boolean[(str.length() - 1) + width];
        int code;
        int position = 0;
        for (int index = 0; index < str.length(); index++) {
            char ch = Character.toUpperCase(str.charAt(index));
            if (index == 0 || index == str.length() - 1) {
                // Alternate guards '*', 'E', 'N', 'T' are encoded as 'C', 'D', 'B', 'A'
                if (ch == 42) {
                    ch = 67;
                } else if (ch == 69) {
                    ch = 68;
                } else if (ch == 78) {
                    ch = 66;
                } else if (ch == 84) {
                    ch = 65;
                }
            }
            // Linear search of ALPHABET; a character absent from it gets code 0.
            int i = 0;
            while (true) {
                char[] alphabet = ALPHABET;
                if (i < alphabet.length) {
                    if (ch == alphabet[i]) {
                        code = CHARACTER_ENCODINGS[i];
                        break;
                    }
                    i++;
                } else {
                    code = 0;
                    break;
                }
            }
            // Each of the 7 elements is one module wide for a 0 bit and two modules wide for a 1 bit
            boolean color = true;
            // Bits are read from bit 6 down and colours alternate starting with a bar; counter
            // holds the colour for a second module when the bit is 1, then resets.
            int bit = 0;
            int counter = 0;
            while (bit < 7) {
                result[position] = color;
                position++;
                if (((code >> (6 - bit)) & 1) == 0 || counter == 1) {
                    color = !color;
                    bit++;
                    counter = 0;
                } else {
                    counter++;
                }
            }
            // The last character gets no trailing space, matching the str.length() - 1 gaps
            // counted in the array size.
            if (index < str.length() - 1) {
                result[position] = false;
                position++;
            }
        }
        return result;
    }

    static {
        // DEFAULT_GUARD is the first start guard, 'A'.
        char[] starts = {'A', 'B', 'C', 'D'};
        ALPHABET_STARTS = starts;
        char[] altStarts = {'T', 'N', '*', 'E'};
        ALT_STARTS = altStarts;
        ALT_CHARS = new char[]{'/', ':', '+', '.'};
        DEFAULT_GUARD = starts[0];
    }
}
