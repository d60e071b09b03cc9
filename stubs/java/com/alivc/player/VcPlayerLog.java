/* Stand-in for Aliyun AlivcPlayer's VcPlayerLog (not served): the player's debug log, written to
 * android.util.Log. */
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
