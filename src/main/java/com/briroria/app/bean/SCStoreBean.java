/*
 * Holds seven fields under the scshop_ and shop_ prefixes, each with a plain getter and setter
 * that store and return values unchanged. The two id fields, scshop_shopid and shop_id, are
 * separate, and nothing keeps them equal.
 */
package com.briroria.app.bean;

public class SCStoreBean {
    private int scshop_id;
    private int scshop_userid;
    private int scshop_shopid;
    /**
     * An int with no unit or range enforced here; when unset it reads 0.
     */
    private int scshop_addtime;
    private int shop_id;
    private String shop_name;
    private String shop_portrait;

    public int getScshop_id() {
        return scshop_id;
    }

    public void setScshop_id(int scshop_id) {
        this.scshop_id = scshop_id;
    }

    public int getScshop_userid() {
        return scshop_userid;
    }

    public void setScshop_userid(int scshop_userid) {
        this.scshop_userid = scshop_userid;
    }

    public int getScshop_shopid() {
        return scshop_shopid;
    }

    public void setScshop_shopid(int scshop_shopid) {
        this.scshop_shopid = scshop_shopid;
    }

    public int getScshop_addtime() {
        return scshop_addtime;
    }

    public void setScshop_addtime(int scshop_addtime) {
        this.scshop_addtime = scshop_addtime;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Returns null when never set, so display code needs its own fallback.
     */
    public String getShop_portrait() {
        return shop_portrait;
    }

    public void setShop_portrait(String shop_portrait) {
        this.shop_portrait = shop_portrait;
    }
}
