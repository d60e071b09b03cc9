/*
 * Builds SpannableStrings in which one range is sized in dp by AbsoluteSizeSpan. Each method finds
 * its range from a character's position in the text, and text outside that range keeps the
 * TextView's size.
 */
package com.briroria.app.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Price texts with part of the text drawn at a given size (in dp), the rest at the view's own size.
 */
public class PriceUtils {

    /**
     * "￥" + price, the yuan sign at {@code size} dp.
     */
    public static CharSequence displayPrice(String price, int size) {
        SpannableString text = new SpannableString("￥" + price);
        // The range 0 to 1 covers only the sign; the true argument makes the size dp.
        text.setSpan(new AbsoluteSizeSpan(size, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * "￥" + price, the yuan sign and the decimals (from the point on) at {@code size} dp.
     */
    public static CharSequence displayPrice2(String price, int size) {
        SpannableString text = new SpannableString("￥" + price);
        text.setSpan(new AbsoluteSizeSpan(size, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For "￥12.50" the point is at index 3, so ".50" is resized. The sign sits at 0, so any
        // point found is past it; with no point, only the sign is resized.
        int point = text.toString().indexOf('.');
        if (point > 0) {
            text.setSpan(new AbsoluteSizeSpan(size, true), point, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * A page indicator such as "3/5", the "/5" part at {@code size} dp.
     */
    public static CharSequence displayBannerNumIndicator(String text, int size) {
        SpannableString indicator = new SpannableString(text);
        int slash = text.indexOf('/');
        // For "3/5" the slash is at 1, so "/5" is resized; text without a slash comes back
        // unchanged.
        if (slash >= 0) {
            indicator.setSpan(new AbsoluteSizeSpan(size, true), slash, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return indicator;
    }
}
