/*
 * Screen height in px, measured two ways: from the app's display metrics, and from the display's
 * real metrics.
 */
package com.briroria.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class RxDeviceTool {

    /**
     * Height of the app's display area in px.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Full height of the screen in px, system bars included.
     */
    public static int getScreenHeights(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the whole display, system decoration areas included, which the
        // resources' heightPixels may leave out.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
