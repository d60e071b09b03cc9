/*
 * Carries one hot message's title and long id in public fields.
 */
package com.briroria.app.bean;

/***
 * 热门消息bean
 */
public class HomeHotMessageItem {

	public String new_title;
	public long new_id;
}
