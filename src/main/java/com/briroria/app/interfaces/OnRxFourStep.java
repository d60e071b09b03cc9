/*
 * Four step callbacks, one method per numbered step.
 */
package com.briroria.app.interfaces;

public interface OnRxFourStep {
    void onNextOne();

    void onNextTwo();

    void onNextThree();

    void onNextFour();
}
