/*
 * Converts between epoch milliseconds and date text in the device's default time zone and locale.
 */
package com.briroria.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    /**
     * Date of a time in milliseconds, e.g. "2020-05-01".
     */
    public static String milliseconds2String3(long milliseconds) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * Milliseconds of a time written as "yyyy-MM-dd HH:mm:ss", -1 when the text is not such a time.
     */
    public static long string2Milliseconds2(String time) {
        try {
            // Parsing stops where the pattern ends, so trailing text after the seconds is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
