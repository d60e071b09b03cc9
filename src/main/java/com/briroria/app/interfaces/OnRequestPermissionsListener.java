/*
 * Two callbacks, onRequestBefore and onRequestLater, around a permission request.
 */
package com.briroria.app.interfaces;

public interface OnRequestPermissionsListener {
    void onRequestLater();

    void onRequestBefore();
}
