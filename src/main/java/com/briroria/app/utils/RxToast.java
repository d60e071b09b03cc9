/*
 * Shows toasts without a caller context, using the app from Utils.getApp.
 */
package com.briroria.app.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class RxToast {

    /**
     * Shows a short toast with the application context.
     */
    public static void normal(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
