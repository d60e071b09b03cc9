/*
 * Callback that hands one String, named time, to its implementer.
 */
package com.briroria.app.interfaces;

public interface OnDoStringListener {
    void doSomething(String time);
}
