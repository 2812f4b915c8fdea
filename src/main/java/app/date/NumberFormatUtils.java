package app.date;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts for display: up to 9999 as is, then in units of 万 with one decimal (12345 -> 1.2w).
 */
public final class NumberFormatUtils {
    private NumberFormatUtils() {
    }

    public static String formatCount(long count) {
        if (count < 10000) return String.valueOf(count);
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w";
    }

    public static String format(long count) {
        return formatCount(count);
    }
}
