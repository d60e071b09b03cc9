/*
 * Has no fields or methods, so an instance carries meaning only through its type.
 */
package com.briroria.app.bean;

public class PintuanListEvent {
}
