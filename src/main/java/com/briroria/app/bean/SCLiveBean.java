/*
 * Holds ten fields, grouped by the sclive_ and live_ prefixes plus state and livelist_id, each
 * with a plain getter and setter that store and return values unchanged. One instance carries both
 * groups at once, but nothing ties them together, so setting sclive_liveid does not change live_id
 * and the two can disagree.
 */
package com.briroria.app.bean;

public class SCLiveBean {
    private int sclive_id;
    private int sclive_userid;
    private int sclive_liveid;
    private int sclive_addtime;
    private int live_id;
    private String live_name;
    private String live_fengmian;
    private String live_portrait;
    /**
     * Defaults to 0 until set, and the class itself gives no meaning to any value.
     */
    private int state;

    /**
     * Kept apart from the sclive_ and live_ groups; like every int field here, it reads 0 when
     * never set.
     */
    private int livelist_id;

    public int getSclive_id() {
        return sclive_id;
    }

    public void setSclive_id(int sclive_id) {
        this.sclive_id = sclive_id;
    }

    public int getSclive_userid() {
        return sclive_userid;
    }

    public void setSclive_userid(int sclive_userid) {
        this.sclive_userid = sclive_userid;
    }

    public int getSclive_liveid() {
        return sclive_liveid;
    }

    public void setSclive_liveid(int sclive_liveid) {
        this.sclive_liveid = sclive_liveid;
    }

    public int getSclive_addtime() {
        return sclive_addtime;
    }

    public void setSclive_addtime(int sclive_addtime) {
        this.sclive_addtime = sclive_addtime;
    }

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    /**
     * Returns null if never set, since no empty-string fallback is applied here.
     */
    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_fengmian() {
        return live_fengmian;
    }

    public void setLive_fengmian(String live_fengmian) {
        this.live_fengmian = live_fengmian;
    }

    public String getLive_portrait() {
        return live_portrait;
    }

    public void setLive_portrait(String live_portrait) {
        this.live_portrait = live_portrait;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLivelist_id() {
        return livelist_id;
    }

    public void setLivelist_id(int livelist_id) {
        this.livelist_id = livelist_id;
    }
}
