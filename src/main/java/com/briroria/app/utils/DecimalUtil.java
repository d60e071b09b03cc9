/*
 * Exact decimal arithmetic on amounts held as text.
 */
package com.briroria.app.utils;

import java.math.BigDecimal;

public class DecimalUtil {

    /**
     * Multiplies two decimal numbers given as text, e.g. "12.50" and "3" give "37.50".
     */
    public static String multiply(String v1, String v2) {
        // The result's scale is the sum of the inputs' scales: 2 + 0 gives "37.50".
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }
}
