/*
 * Converts pixel sizes to dp.
 */
package com.briroria.app.utils;

import android.content.res.Resources;

public class RxImageTool {

    /**
     * Converts px to dp with the screen density.
     */
    public static int px2dp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // 90 px at density 3 gives 30; adding 0.5 before the cast rounds to the nearest whole dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
