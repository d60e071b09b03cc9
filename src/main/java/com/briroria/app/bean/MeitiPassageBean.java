/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.briroria.app.bean;

public class MeitiPassageBean {
}
