/*
 * Formats numbers with six decimals under Locale.US so the separator is a dot, e.g. 1.5 gives
 * 1.500000.
 */
package util;

import java.util.Locale;

public class NumberFormats {
    public static String formatDouble(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    public static String formatFloat(float value) {
        return String.format(Locale.US, "%.6f", value);
    }
}
