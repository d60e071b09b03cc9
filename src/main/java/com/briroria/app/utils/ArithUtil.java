/*
 * Rounds float amounts to two decimals for display.
 */
package com.briroria.app.utils;

import java.math.BigDecimal;

/**
 * 金额计算
 */
public class ArithUtil {

    /**
     * Formats an amount with two decimals, rounded half up, e.g. 12.5f gives "12.50".
     */
    public static String money2points(float money) {
        // The float's shortest text is used, so 12.345f stays 12.345 and rounds to 12.35.
        return new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
