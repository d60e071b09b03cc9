/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.briroria.app.bean;

public class ShareEvent {
}
