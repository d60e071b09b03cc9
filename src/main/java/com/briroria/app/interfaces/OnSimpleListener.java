/*
 * No-argument callback with the same shape as OnDoListener.
 */
package com.briroria.app.interfaces;

public interface OnSimpleListener {
    void doSomething();
}
