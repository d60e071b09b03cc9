/*
 * Declares an empty class that carries no fields or behavior.
 */
package com.briroria.app.bean;

public class RedPocketUseEvent {
}
