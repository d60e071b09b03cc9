/*
 * Holds one flat record that mixes videopj_ fields with user_ fields and an is_zan int, all
 * through plain get/set pairs with no defaulting. Nothing keeps videopj_userid equal to user_id;
 * each is set on its own, so code relying on them matching must check.
 */
package com.briroria.app.bean;

public class VideoPingLun {

    private int videopj_id;
    private int videopj_userid;
    private int videopj_videoid;
    private String videopj_info;
    /**
     * videopj_dzcount changes only through its setter; nothing here adjusts it when is_zan
     * changes.
     */
    private int videopj_dzcount;
    private int videopj_addtime;
    private int user_id;
    private String user_nickname;
    /**
     * Returned as stored, so an unset portrait reads as null.
     */
    private String user_portrait;
    /**
     * is_zan is a plain int, not a boolean, so any value can be stored; reading code decides which
     * values it treats as set.
     */
    private int is_zan;

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getVideopj_id() {
        return videopj_id;
    }

    public void setVideopj_id(int videopj_id) {
        this.videopj_id = videopj_id;
    }

    public int getVideopj_userid() {
        return videopj_userid;
    }

    public void setVideopj_userid(int videopj_userid) {
        this.videopj_userid = videopj_userid;
    }

    public int getVideopj_videoid() {
        return videopj_videoid;
    }

    public void setVideopj_videoid(int videopj_videoid) {
        this.videopj_videoid = videopj_videoid;
    }

    public String getVideopj_info() {
        return videopj_info;
    }

    public void setVideopj_info(String videopj_info) {
        this.videopj_info = videopj_info;
    }

    public int getVideopj_dzcount() {
        return videopj_dzcount;
    }

    public void setVideopj_dzcount(int videopj_dzcount) {
        this.videopj_dzcount = videopj_dzcount;
    }

    public int getVideopj_addtime() {
        return videopj_addtime;
    }

    public void setVideopj_addtime(int videopj_addtime) {
        this.videopj_addtime = videopj_addtime;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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
