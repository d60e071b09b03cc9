/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.briroria.app.bean;

public class VideoPinglunEvent {
}
