/*
 * Callback that hands one double value to its implementer.
 */
package com.briroria.app.interfaces;

public interface OnDoDoubleListener {
    void doSomething(double number);
}
