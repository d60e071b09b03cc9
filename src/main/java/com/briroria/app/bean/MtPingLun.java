/*
 * Holds one comment record behind private fields and plain accessors. mtsxinfopj_infoid is an int,
 * the same type as mtsxinfo_id in MtArticleBean and MtArticleDetail. Getters return fields
 * unchanged, so unset strings read as null and unset numbers as 0.
 */
package com.briroria.app.bean;

/*
 * 拟文章评论BEAN
 */
public class MtPingLun {
	private int mtsxinfopj_id, mtsxinfopj_user, mtsxinfopj_infoid, mtsxinfopj_zan; //文章主ID、所属用户ID、所属文章ID、评论点赞数
	private String mtsxinfopj_text; //文章评论内容
	private String user_portrait, user_nickname; // 用户头像、用户昵称
	private long mtsxinfopj_addtime; //文章评论时间

	/**
	 * An int, not a boolean, so any value can be stored, since nothing here limits it to 0 or 1.
	 */
	private int is_zan; // 当前用户是否被赞

	public int getIs_zan() {
		return is_zan;
	}

	public void setIs_zan(int is_zan) {
		this.is_zan = is_zan;
	}

	public int getMtsxinfopj_id() {
		return mtsxinfopj_id;
	}

	public void setMtsxinfopj_id(int mtsxinfopj_id) {
		this.mtsxinfopj_id = mtsxinfopj_id;
	}

	public int getMtsxinfopj_user() {
		return mtsxinfopj_user;
	}

	public void setMtsxinfopj_user(int mtsxinfopj_user) {
		this.mtsxinfopj_user = mtsxinfopj_user;
	}

	public String getMtsxinfopj_text() {
		return mtsxinfopj_text;
	}

	public void setMtsxinfopj_text(String mtsxinfopj_text) {
		this.mtsxinfopj_text = mtsxinfopj_text;
	}

	public long getMtsxinfopj_addtime() {
		return mtsxinfopj_addtime;
	}

	public void setMtsxinfopj_addtime(long mtsxinfopj_addtime) {
		// A long time value, the same type as the add times in both article classes.
		this.mtsxinfopj_addtime = mtsxinfopj_addtime;
	}

	public int getMtsxinfopj_zan() {
		return mtsxinfopj_zan;
	}

	/**
	 * The zan count is set as given, with no increment logic or bound check in this class.
	 */
	public void setMtsxinfopj_zan(int mtsxinfopj_zan) {
		this.mtsxinfopj_zan = mtsxinfopj_zan;
	}

	public int getMtsxinfopj_infoid() {
		return mtsxinfopj_infoid;
	}

	public void setMtsxinfopj_infoid(int mtsxinfopj_infoid) {
		this.mtsxinfopj_infoid = mtsxinfopj_infoid;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public String getUser_portrait() {
		return user_portrait;
	}

	public void setUser_portrait(String user_portrait) {
		this.user_portrait = user_portrait;
	}
}
