/*
 * Carries one show flag. The constructor sets it, but it stays public, so it can be read or
 * changed directly.
 */
package com.briroria.app.bean;

public class GiftBottomEvent {

    public boolean show;

    public GiftBottomEvent(boolean show) {
        this.show = show;
    }
}
