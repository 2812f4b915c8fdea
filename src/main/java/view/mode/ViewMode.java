/*
 * Integer constants for single, double and triple modes, valued 1 to 3.
 */
package view.mode;

public class ViewMode {

    public static final int MODE_SINGLE = 1;

    public static final int MODE_DOUBLE = 2;

    public static final int MODE_TRIPLE = 3;
}
