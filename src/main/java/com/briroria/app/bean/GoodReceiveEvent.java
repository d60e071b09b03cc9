/*
 * Declares no fields or methods, so every instance carries no data and any two instances are
 * interchangeable.
 */
package com.briroria.app.bean;

public class GoodReceiveEvent {
}
