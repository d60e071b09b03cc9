/*
 * Carries one classify entry's id, name and icon in public fields.
 */
package com.briroria.app.bean;

/***
 * 金刚区
 */
public class HomeKingkongItem {

	public int classify_id;
	public String classify_name;
	public String classify_ico;
}
