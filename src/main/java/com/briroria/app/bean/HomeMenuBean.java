/*
 * Holds one menu classify entry plus a local select flag, all behind getters and setters. The two
 * String getters turn null into an empty string, so callers can use the result without a null
 * check. The int and boolean getters return the raw field.
 */
package com.briroria.app.bean;

public class HomeMenuBean {

	private int classify_id;
	private String classify_name;
	private String classify_ico;
	private int classify_toid;
	private int classify_isdel;
	/**
	 * Starts false for a new instance and changes only through setSelect.
	 */
	private boolean select;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getClassify_id() {
		return classify_id;
	}

	public void setClassify_id(int classify_id) {
		this.classify_id = classify_id;
	}

	public String getClassify_name() {
		if (classify_name == null) {
			return "";
		}
		return classify_name;
	}

	public void setClassify_name(String classify_name) {
		this.classify_name = classify_name;
	}

	public String getClassify_ico() {
		if (classify_ico == null) {
			return "";
		}
		return classify_ico;
	}

	public void setClassify_ico(String classify_ico) {
		this.classify_ico = classify_ico;
	}

	public int getClassify_toid() {
		return classify_toid;
	}

	public void setClassify_toid(int classify_toid) {
		this.classify_toid = classify_toid;
	}

	public int getClassify_isdel() {
		return classify_isdel;
	}

	public void setClassify_isdel(int classify_isdel) {
		this.classify_isdel = classify_isdel;
	}
}
