/*
 * Three step callbacks, one method per numbered step.
 */
package com.briroria.app.interfaces;

public interface OnRxThreeStep {
    void onNextOne();

    void onNextTwo();

    void onNextThree();
}
