/*
 * Result callback with separate success and error methods, each receiving a string.
 */
package com.briroria.app.interfaces;

public interface OnSuccessAndErrorListener {
    void onSuccess(String info);

    void onError(String info);
}
