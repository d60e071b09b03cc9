/*
 * Holds a flat record of nine fields, grouped by the scproduct_ and product_ prefixes, each with a
 * plain getter and setter. Values pass through unchanged, with no validation, defaults or
 * cross-field links, so scproduct_productid and product_id are independent and can disagree.
 */
package com.briroria.app.bean;

public class SCProductBean {
    private int scproduct_id;
    private int scproduct_userid;
    private int scproduct_productid;
    private int scproduct_addtime;
    private int product_id;
    /**
     * Plain int with no range check; when unset it reads 0, which callers cannot tell apart from
     * an explicit 0.
     */
    private int product_type;
    private String product_title;
    private String product_picture;
    /**
     * Stored as a String rather than a number, so callers doing arithmetic must parse it
     * themselves; it reads null until set.
     */
    private String product_cxmoney;

    public int getScproduct_id() {
        return scproduct_id;
    }

    public void setScproduct_id(int scproduct_id) {
        this.scproduct_id = scproduct_id;
    }

    public int getScproduct_userid() {
        return scproduct_userid;
    }

    public void setScproduct_userid(int scproduct_userid) {
        this.scproduct_userid = scproduct_userid;
    }

    public int getScproduct_productid() {
        return scproduct_productid;
    }

    public void setScproduct_productid(int scproduct_productid) {
        this.scproduct_productid = scproduct_productid;
    }

    public int getScproduct_addtime() {
        return scproduct_addtime;
    }

    public void setScproduct_addtime(int scproduct_addtime) {
        this.scproduct_addtime = scproduct_addtime;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_picture() {
        return product_picture;
    }

    public void setProduct_picture(String product_picture) {
        this.product_picture = product_picture;
    }

    /**
     * Returns the raw value, null included, with no empty-string fallback like the one in
     * getMultiple_dmoney or getShop_lat.
     */
    public String getProduct_cxmoney() {
        return product_cxmoney;
    }

    public void setProduct_cxmoney(String product_cxmoney) {
        this.product_cxmoney = product_cxmoney;
    }
}
