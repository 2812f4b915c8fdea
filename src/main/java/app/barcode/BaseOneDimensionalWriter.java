/*
 * Abstract ZXing one-dimensional writer base that sets a default margin of 9 for every subclass.
 */
package app.barcode;

import com.google.zxing.oned.OneDimensionalCodeWriter;

public abstract class BaseOneDimensionalWriter extends OneDimensionalCodeWriter {
    @Override
    public int getDefaultMargin() {
        return 9;
    }
}
