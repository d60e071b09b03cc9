/*
 * Hides the soft keyboard of an activity's window and estimates whether the keyboard is shown,
 * using a quarter-of-the-screen rule like the layout-based keyboard watcher.
 */
package com.briroria.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still supplies this window's token, so the
            // hide request targets the right window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the visible part of the window is shorter than the screen by more than a quarter,
     * i.e. the keyboard covers it.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        // Only rect.bottom is compared here, not the frame's height. For example, a 2000 px screen
        // with bottom 1300 gives 700 > 500, so the result is true.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
