/*
 * Three callbacks: onBefore, then two that each receive a File.
 */
package com.briroria.app.interfaces;

import java.io.File;

public interface OnRxCamera {
    void onBefore();

    void onSuccessExif(File file);

    void onSuccessCompress(File file);
}
