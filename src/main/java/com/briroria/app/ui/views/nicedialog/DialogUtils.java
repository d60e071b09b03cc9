/*
 * Density and screen-size helpers that the dialogs use to size their windows.
 */
package com.briroria.app.ui.views.nicedialog;

import android.content.Context;

public class DialogUtils {

    /**
     * dp to whole pixels, rounded, e.g. 10dp at density 3 gives 30.
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        // Height of the display area in px, taken from the resources' metrics.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
