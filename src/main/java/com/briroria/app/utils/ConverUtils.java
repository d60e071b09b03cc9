/*
 * Changes a view's height in pixels, here used for the spacer view under the status bar.
 */
package com.briroria.app.utils;

import android.view.View;
import android.view.ViewGroup;

public class ConverUtils {

    /**
     * Sets the height of the status bar spacer view, in px.
     */
    public static void setStatusBarHeight(View barView, int height) {
        // The view must already have layout params, which it has once it is inside a layout.
        ViewGroup.LayoutParams params = barView.getLayoutParams();
        params.height = height;
        barView.setLayoutParams(params);
    }
}
