/*
 * Price display helpers: add the yuan sign, and strike through text.
 */
package com.briroria.app.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class MoneyUtils {

    /**
     * Price text with the yuan sign, e.g. "12.50" gives "￥12.50".
     */
    public static String getYMoney(String money) {
        return "￥" + money;
    }

    /**
     * Draws the text of a (former) price struck through.
     */
    public static void setLine(TextView tv) {
        // OR-ing the flag in keeps the paint's other flags, such as anti-aliasing.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
