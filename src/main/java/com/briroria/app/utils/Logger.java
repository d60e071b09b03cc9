/*
 * Debug logging through android.util.Log.
 */
package com.briroria.app.utils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        // A null msg is logged as the text "null".
        Log.d(tag, String.valueOf(msg));
    }
}
