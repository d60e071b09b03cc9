/*
 * Declares no state or behaviour; an instance is distinguishable only by its class.
 */
package com.briroria.app.bean;

public class PraiseEvent {
}
