/*
 * Click debouncing with one static timestamp shared by all callers.
 */
package com.briroria.app.utils;

import android.os.SystemClock;

public class RxTool {

    private static long lastClickTime;

    /**
     * True when the last accepted click was less than {@code millisecond} ago; otherwise this click
     * is accepted and remembered.
     */
    public static boolean isFastClick(int millisecond) {
        long now = SystemClock.elapsedRealtime();
        // With 500: a click at 1000 ms is accepted, 1300 returns true, and 1600 is accepted. A
        // value of 0 means no click yet.
        if (lastClickTime != 0 && now - lastClickTime < millisecond) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
