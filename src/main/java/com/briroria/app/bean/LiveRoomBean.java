/*
 * Holds the seven live_ fields of one record, as mutable state whose getters and setters only read
 * and write the fields, with ints defaulting to 0 and Strings to null.
 */
package com.briroria.app.bean;

/**
 * Its fields match LiveNoteBean.LiveinfoBean and LiveShapBean.LiveinfoBean one for one, but it is
 * not Serializable, so only the LiveShapBean version can pass through Java serialization.
 */
public class LiveRoomBean {

    private int live_id;
    private String live_name;
    private String live_portrait;
    private String live_fengmian;
    private int live_userid;
    private int live_addtime;
    private int live_state;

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
