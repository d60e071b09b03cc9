/*
 * Maps a null string to an empty one and returns any other string unchanged.
 */
package com.briroria.app.utils;

public class TextUtil {

    /**
     * The text to show for a value that may be missing: "" for null.
     */
    public static String setTextStr(String text) {
        return text == null ? "" : text;
    }
}
