/*
 * Declares an empty marker class with no fields or behavior.
 */
package com.briroria.app.bean;

public class QuitEvent {

    public QuitEvent() {
    }
}
