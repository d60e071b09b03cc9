/*
 * Holds one gratis entry as private fields with a getter and setter for each. Getters hand back
 * the stored value unchanged, so unset Strings read as null and unset ints as 0. Setters store any
 * value without checks.
 */
package com.briroria.app.bean;

public class InviteListBean {

	private int gratis_id;
	private int gratis_shopid;
	private String gratis_title;
	private String gratis_img;
	/**
	 * The amount is a String rather than a number, so callers must parse it before comparing or
	 * adding amounts.
	 */
	private String gratis_money;
	private int gratis_count;
	/**
	 * Unlike the other fields, this one uses the reatis_ prefix, and so do its getter and setter.
	 */
	private int reatis_volume;
	private int gratis_renshu;
	/**
	 * gratis_time is an int like the other numeric fields, and its setter takes any int value,
	 * negative ones included.
	 */
	private int gratis_time;
	private int gratis_isdel;
	private int gratis_xiajia;

	public int getGratis_id() {
		return gratis_id;
	}

	public void setGratis_id(int gratis_id) {
		this.gratis_id = gratis_id;
	}

	public int getGratis_shopid() {
		return gratis_shopid;
	}

	public void setGratis_shopid(int gratis_shopid) {
		this.gratis_shopid = gratis_shopid;
	}

	public String getGratis_title() {
		return gratis_title;
	}

	public void setGratis_title(String gratis_title) {
		this.gratis_title = gratis_title;
	}

	public String getGratis_img() {
		return gratis_img;
	}

	public void setGratis_img(String gratis_img) {
		this.gratis_img = gratis_img;
	}

	public String getGratis_money() {
		return gratis_money;
	}

	public void setGratis_money(String gratis_money) {
		this.gratis_money = gratis_money;
	}

	public int getGratis_count() {
		return gratis_count;
	}

	public void setGratis_count(int gratis_count) {
		this.gratis_count = gratis_count;
	}

	public int getReatis_volume() {
		return reatis_volume;
	}

	public void setReatis_volume(int reatis_volume) {
		this.reatis_volume = reatis_volume;
	}

	public int getGratis_renshu() {
		return gratis_renshu;
	}

	public void setGratis_renshu(int gratis_renshu) {
		this.gratis_renshu = gratis_renshu;
	}

	public int getGratis_time() {
		return gratis_time;
	}

	public void setGratis_time(int gratis_time) {
		this.gratis_time = gratis_time;
	}

	public int getGratis_isdel() {
		return gratis_isdel;
	}

	public void setGratis_isdel(int gratis_isdel) {
		this.gratis_isdel = gratis_isdel;
	}

	public int getGratis_xiajia() {
		return gratis_xiajia;
	}

	public void setGratis_xiajia(int gratis_xiajia) {
		this.gratis_xiajia = gratis_xiajia;
	}
}
