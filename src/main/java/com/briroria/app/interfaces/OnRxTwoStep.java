/*
 * Two step callbacks, one method per numbered step.
 */
package com.briroria.app.interfaces;

public interface OnRxTwoStep {
    void onNextOne();

    void onNextTwo();
}
