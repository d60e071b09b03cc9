/*
 * Pairs a String num with an int position in public mutable fields.
 */
package com.briroria.app.bean;

public class NumEvent {

	public String num;
	public int position;
}
