package report;

/**
 * Range checks of report rules.
 */
public final class ReportUtils {
    private ReportUtils() {
    }

    /** True when the value is a number with start <= value <= end. */
    public static boolean isInRange(String value, long start, long end) {
        try {
            long v = Long.parseLong(value.trim());
            return v >= start && v <= end;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
