/*
 * Holds one integral exchange record flattened together with the product it refers to, with
 * exchange_ fields for the record and integral_ fields for the product in a single object. Each
 * field has a plain getter and setter with no null defaulting and no checks. Unlike
 * IntegralProduct, the product part carries no shop and no image list.
 */
package com.briroria.app.bean;

/**
 * 积分兑换记录实体类
 */

public class JiFenNote {

	/**
	 * exchange_integralid and integral_id are separate fields, and nothing here checks that they
	 * match.
	 */
	private int exchange_id;
	private int exchange_userid;
	private int exchange_integralid;
	/**
	 * exchange_time is stored as an int, so the value assigned must fit in 32 bits; a long value
	 * has to be cast by the caller before setExchange_time accepts it.
	 */
	private int exchange_time;
	private int exchange_count;
	/**
	 * exchange_address is an int, not a String, so only a numeric value can be stored here.
	 */
	private int exchange_address;

	private int integral_id;
	private int integral_shopid;
	private String integral_title;
	private String integral_image;
	private String integral_text;
	private int integral_count;
	/**
	 * Kept as a String, and getIntegral_money returns null when the field was never set.
	 */
	private String integral_money;
	private int integral_kucun;
	private int integral_isdel;
	private int integral_xiajia;

	public int getExchange_id() {
		return exchange_id;
	}

	public void setExchange_id(int exchange_id) {
		this.exchange_id = exchange_id;
	}

	public int getExchange_userid() {
		return exchange_userid;
	}

	public void setExchange_userid(int exchange_userid) {
		this.exchange_userid = exchange_userid;
	}

	public int getExchange_integralid() {
		return exchange_integralid;
	}

	public void setExchange_integralid(int exchange_integralid) {
		this.exchange_integralid = exchange_integralid;
	}

	public int getExchange_time() {
		return exchange_time;
	}

	public void setExchange_time(int exchange_time) {
		this.exchange_time = exchange_time;
	}

	public int getExchange_count() {
		return exchange_count;
	}

	public void setExchange_count(int exchange_count) {
		this.exchange_count = exchange_count;
	}

	public int getExchange_address() {
		return exchange_address;
	}

	public void setExchange_address(int exchange_address) {
		this.exchange_address = exchange_address;
	}

	public int getIntegral_id() {
		return integral_id;
	}

	public void setIntegral_id(int integral_id) {
		this.integral_id = integral_id;
	}

	public int getIntegral_shopid() {
		return integral_shopid;
	}

	public void setIntegral_shopid(int integral_shopid) {
		this.integral_shopid = integral_shopid;
	}

	/**
	 * Returns null, not an empty string, when unset, so display code must handle null itself.
	 */
	public String getIntegral_title() {
		return integral_title;
	}

	public void setIntegral_title(String integral_title) {
		this.integral_title = integral_title;
	}

	public String getIntegral_image() {
		return integral_image;
	}

	public void setIntegral_image(String integral_image) {
		this.integral_image = integral_image;
	}

	public String getIntegral_text() {
		return integral_text;
	}

	public void setIntegral_text(String integral_text) {
		this.integral_text = integral_text;
	}

	public int getIntegral_count() {
		return integral_count;
	}

	public void setIntegral_count(int integral_count) {
		this.integral_count = integral_count;
	}

	public String getIntegral_money() {
		return integral_money;
	}

	public void setIntegral_money(String integral_money) {
		this.integral_money = integral_money;
	}

	public int getIntegral_kucun() {
		return integral_kucun;
	}

	public void setIntegral_kucun(int integral_kucun) {
		this.integral_kucun = integral_kucun;
	}

	public int getIntegral_isdel() {
		return integral_isdel;
	}

	public void setIntegral_isdel(int integral_isdel) {
		this.integral_isdel = integral_isdel;
	}

	public int getIntegral_xiajia() {
		return integral_xiajia;
	}

	public void setIntegral_xiajia(int integral_xiajia) {
		this.integral_xiajia = integral_xiajia;
	}
}
