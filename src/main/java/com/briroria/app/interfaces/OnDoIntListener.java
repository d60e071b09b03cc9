/*
 * Callback that hands one int value to its implementer.
 */
package com.briroria.app.interfaces;

public interface OnDoIntListener {
    void doSomething(int number);
}
