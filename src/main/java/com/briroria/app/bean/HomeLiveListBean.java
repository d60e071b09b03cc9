/*
 * Holds one live-list entry together with data about its live room as private int and String
 * fields, each with a plain getter and setter. Setters store whatever they are given without
 * checks. Getters return the stored value unchanged, so an unset String comes back as null and an
 * unset int as 0.
 */
package com.briroria.app.bean;

public class HomeLiveListBean {

	/**
	 * The livelist_ fields describe the list entry and the live_ fields below describe the live
	 * room; livelist_liveid and live_id are separate fields, and nothing here keeps them equal.
	 */
	private int livelist_id;
	private int livelist_liveid;
	private int livelist_type;
	/**
	 * livelist_start and livelist_end are plain ints with no ordering enforced between them, so an
	 * end below the start is stored as given.
	 */
	private int livelist_start;
	private int livelist_end;
	private int livelist_state;
	private int livelist_num;
	private int live_id;//直播间ID
	private String live_name;//直播间名称
	private String live_portrait;
	private String live_fengmian;//直播间封面
	private int live_userid;
	private int live_addtime;
	private int live_state;
	/**
	 * Declared last but accessed first. Unlike the String getters in HomeMenuBean,
	 * getLivelist_retitle returns null rather than an empty string when the field is unset.
	 */
	private String livelist_retitle;

	public String getLivelist_retitle() {
		return livelist_retitle;
	}

	public void setLivelist_retitle(String livelist_retitle) {
		this.livelist_retitle = livelist_retitle;
	}

	public int getLivelist_id() {
		return livelist_id;
	}

	public void setLivelist_id(int livelist_id) {
		this.livelist_id = livelist_id;
	}

	public int getLivelist_liveid() {
		return livelist_liveid;
	}

	public void setLivelist_liveid(int livelist_liveid) {
		this.livelist_liveid = livelist_liveid;
	}

	public int getLivelist_type() {
		return livelist_type;
	}

	public void setLivelist_type(int livelist_type) {
		this.livelist_type = livelist_type;
	}

	public int getLivelist_start() {
		return livelist_start;
	}

	public void setLivelist_start(int livelist_start) {
		this.livelist_start = livelist_start;
	}

	public int getLivelist_end() {
		return livelist_end;
	}

	public void setLivelist_end(int livelist_end) {
		this.livelist_end = livelist_end;
	}

	public int getLivelist_state() {
		return livelist_state;
	}

	public void setLivelist_state(int livelist_state) {
		this.livelist_state = livelist_state;
	}

	public int getLivelist_num() {
		return livelist_num;
	}

	public void setLivelist_num(int livelist_num) {
		this.livelist_num = livelist_num;
	}

	public int getLive_id() {
		return live_id;
	}

	public void setLive_id(int live_id) {
		this.live_id = live_id;
	}

	public String getLive_name() {
		return live_name;
	}

	public void setLive_name(String live_name) {
		this.live_name = live_name;
	}

	public String getLive_portrait() {
		return live_portrait;
	}

	public void setLive_portrait(String live_portrait) {
		this.live_portrait = live_portrait;
	}

	public String getLive_fengmian() {
		return live_fengmian;
	}

	public void setLive_fengmian(String live_fengmian) {
		this.live_fengmian = live_fengmian;
	}

	public int getLive_userid() {
		return live_userid;
	}

	public void setLive_userid(int live_userid) {
		this.live_userid = live_userid;
	}

	public int getLive_addtime() {
		return live_addtime;
	}

	public void setLive_addtime(int live_addtime) {
		this.live_addtime = live_addtime;
	}

	public int getLive_state() {
		return live_state;
	}

	public void setLive_state(int live_state) {
		this.live_state = live_state;
	}

}
