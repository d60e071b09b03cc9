/* Stand-in for SmartRefreshLayout 1.x SmartUtil (not served): dp to pixel conversion. */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {

    /** Pixels for a dp value at the screen density, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
