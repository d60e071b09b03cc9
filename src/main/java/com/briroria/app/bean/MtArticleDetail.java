/*
 * Carries the same article fields as MtArticleBean, each with a getter and setter, but keeps
 * mtsxinfo_zan as a String while is_zan stays an int. It neither extends MtArticleBean nor
 * converts from it, so moving data between them is done field by field. Getters return fields
 * unchanged, so unset strings read as null and unset numbers as 0.
 */
package com.briroria.app.bean;

public class MtArticleDetail {
    private int mtsxinfo_id, mtsxinfo_userid, mtsxinfo_classid, mtsxinfo_isdel, mtsxinfo_shenhe; //文章ID、所属用户ID、文章分类ID、文章是否删除、是否审核
    private String mtsxinfo_title, mtsxinfo_text, mtsxinfo_image; //文章标题、文章内容、文章配图
    /**
     * The comment count is a String here just as in MtArticleBean, so it can pass between the two
     * classes without conversion.
     */
    private String pjnum; // 文章评论数
    private String user_portrait, user_nickname; // 用户头像、用户昵称
    private long mtsxinfo_addtime; //文章发表时间
    /**
     * A String, unlike the int in MtArticleBean. An unset value reads as null here but as 0 there,
     * so code handling both must treat the two cases differently.
     */
    private String mtsxinfo_zan;
    /**
     * An int rather than a boolean, so nothing here limits it to two values.
     */
    private int is_zan; // 是否被赞

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getMtsxinfo_zan() {
        return mtsxinfo_zan;
    }

    /**
     * Stores the given string as is, including null or text that is not a number.
     */
    public void setMtsxinfo_zan(String mtsxinfo_zan) {
        this.mtsxinfo_zan = mtsxinfo_zan;
    }

    public String getPjnum() {
        return pjnum;
    }

    public void setPjnum(String pjnum) {
        this.pjnum = pjnum;
    }

    public int getMtsxinfo_id() {
        return mtsxinfo_id;
    }

    public void setMtsxinfo_id(int mtsxinfo_id) {
        this.mtsxinfo_id = mtsxinfo_id;
    }

    public int getMtsxinfo_userid() {
        return mtsxinfo_userid;
    }

    public void setMtsxinfo_userid(int mtsxinfo_userid) {
        this.mtsxinfo_userid = mtsxinfo_userid;
    }

    public int getMtsxinfo_classid() {
        return mtsxinfo_classid;
    }

    public void setMtsxinfo_classid(int mtsxinfo_classid) {
        this.mtsxinfo_classid = mtsxinfo_classid;
    }

    public String getMtsxinfo_title() {
        return mtsxinfo_title;
    }

    public void setMtsxinfo_title(String mtsxinfo_title) {
        this.mtsxinfo_title = mtsxinfo_title;
    }

    public String getMtsxinfo_text() {
        return mtsxinfo_text;
    }

    public void setMtsxinfo_text(String mtsxinfo_text) {
        this.mtsxinfo_text = mtsxinfo_text;
    }

    public String getMtsxinfo_image() {
        return mtsxinfo_image;
    }

    public void setMtsxinfo_image(String mtsxinfo_image) {
        this.mtsxinfo_image = mtsxinfo_image;
    }

    public long getMtsxinfo_addtime() {
        return mtsxinfo_addtime;
    }

    public void setMtsxinfo_addtime(long mtsxinfo_addtime) {
        // A long add time, matching MtArticleBean, so this value copies across without narrowing.
        this.mtsxinfo_addtime = mtsxinfo_addtime;
    }

    public int getMtsxinfo_isdel() {
        return mtsxinfo_isdel;
    }

    public void setMtsxinfo_isdel(int mtsxinfo_isdel) {
        this.mtsxinfo_isdel = mtsxinfo_isdel;
    }

    public int getMtsxinfo_shenhe() {
        return mtsxinfo_shenhe;
    }

    public void setMtsxinfo_shenhe(int mtsxinfo_shenhe) {
        this.mtsxinfo_shenhe = mtsxinfo_shenhe;
    }

    public String getUser_nickname() {
        // Nickname and portrait getters return null when unset, with no empty-string fallback as
        // in MyCartListBean.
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
