/*
 * Carries one classify record, with an id, a name, an icon string, several int fields taken as
 * given, and a select flag that is read and written only through isSelect and setSelect.
 */
package com.briroria.app.bean;

public class MallTypeBean {
	private int classify_id;
	private String classify_name, classify_ico; // 分类图标
	/**
	 * These ints default to 0 when never set, and their getters return them unchanged, with no
	 * mapping or range check.
	 */
	private int classify_toid, classify_index, classify_sort, classify_isdel, classify_shuju, classify_yincang;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	/**
	 * Starts false on each new instance and changes only through setSelect, so each object keeps
	 * its own selection state.
	 */
	private boolean select; // 是否选择到该标签

	public int getClassify_id() {
		return classify_id;
	}

	public void setClassify_id(int classify_id) {
		this.classify_id = classify_id;
	}

	public String getClassify_name() {
		// Unlike the getters in MallProductListBean, the name and icon getters return null when
		// the field was never set, so callers must check before use.
		return classify_name;
	}

	public void setClassify_name(String classify_name) {
		this.classify_name = classify_name;
	}

	public String getClassify_ico() {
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

	public int getClassify_index() {
		return classify_index;
	}

	public void setClassify_index(int classify_index) {
		this.classify_index = classify_index;
	}

	public int getClassify_sort() {
		return classify_sort;
	}

	public void setClassify_sort(int classify_sort) {
		this.classify_sort = classify_sort;
	}

	public int getClassify_isdel() {
		return classify_isdel;
	}

	public void setClassify_isdel(int classify_isdel) {
		this.classify_isdel = classify_isdel;
	}

	public int getClassify_shuju() {
		return classify_shuju;
	}

	public void setClassify_shuju(int classify_shuju) {
		this.classify_shuju = classify_shuju;
	}

	public int getClassify_yincang() {
		return classify_yincang;
	}

	public void setClassify_yincang(int classify_yincang) {
		this.classify_yincang = classify_yincang;
	}
}
