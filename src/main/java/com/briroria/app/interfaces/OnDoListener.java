/*
 * No-argument callback for triggering a single action.
 */
package com.briroria.app.interfaces;

public interface OnDoListener {
    void doSomething();
}
