package com.dorrero.main.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts (in yuan) with two decimals, trailing zeros dropped: 1.5 -> "1.5", 2.0 -> "2".
 */
public final class AmountFormatter {
    private AmountFormatter() {
    }

    public static String format(float amount) {
        return new BigDecimal(Float.toString(amount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
