/*
 * Reads the system's status-bar height dimension.
 */
package com.briroria.app.utils;

import android.content.Context;

public class PropertyUtils {

    /**
     * Height of the status bar in px, 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name in the android package; an id of 0 means it was not
        // found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
