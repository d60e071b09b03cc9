/*
 * Holds one multiple_ row of ints and two String amounts, each behind a getter and setter. Only
 * getMultiple_dmoney turns null into an empty string, and every other getter returns the raw
 * field.
 */
package com.briroria.app.bean;

public class KuCunData {

	private int multiple_id;
	private int multiple_pid;
	private int multiple_specs;
	private int multiple_attid;
	private String multiple_money;
	private String multiple_dmoney;
	private int multiple_count;

	public int getMultiple_id() {
		return multiple_id;
	}

	public void setMultiple_id(int multiple_id) {
		this.multiple_id = multiple_id;
	}

	public int getMultiple_pid() {
		return multiple_pid;
	}

	public void setMultiple_pid(int multiple_pid) {
		this.multiple_pid = multiple_pid;
	}

	public int getMultiple_specs() {
		return multiple_specs;
	}

	public void setMultiple_specs(int multiple_specs) {
		this.multiple_specs = multiple_specs;
	}

	public int getMultiple_attid() {
		return multiple_attid;
	}

	public void setMultiple_attid(int multiple_attid) {
		this.multiple_attid = multiple_attid;
	}

	public String getMultiple_money() {
		// Returns null when unset, unlike getMultiple_dmoney below, so the two amounts need
		// different null handling.
		return multiple_money;
	}

	public void setMultiple_money(String multiple_money) {
		this.multiple_money = multiple_money;
	}

	public String getMultiple_dmoney() {
		// Example: a new instance returns "" here, while getMultiple_money returns null.
		if (multiple_dmoney == null) {
			return "";
		}
		return multiple_dmoney;
	}

	public void setMultiple_dmoney(String multiple_dmoney) {
		this.multiple_dmoney = multiple_dmoney;
	}

	public int getMultiple_count() {
		return multiple_count;
	}

	public void setMultiple_count(int multiple_count) {
		this.multiple_count = multiple_count;
	}
}
