/*
 * Holds one brand record of ints and two Strings, with getters and setters. The name and icon
 * getters return an empty string in place of null, and the int fields read 0 when never set.
 */
package com.briroria.app.bean;

public class BrandListBean {

    private int brand_id;
    private int brand_shopid;
    private String brand_name;
    private String brand_icon;
    /**
     * brand_sort and brand_show are plain ints. This class neither orders nor filters by them, so
     * that work falls to the code that reads them.
     */
    private int brand_sort;
    private int brand_show;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getBrand_shopid() {
        return brand_shopid;
    }

    public void setBrand_shopid(int brand_shopid) {
        this.brand_shopid = brand_shopid;
    }

    public String getBrand_name() {
        return brand_name == null ? "" : brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_icon() {
        return brand_icon == null ? "" : brand_icon;
    }

    public void setBrand_icon(String brand_icon) {
        this.brand_icon = brand_icon;
    }

    public int getBrand_sort() {
        return brand_sort;
    }

    public void setBrand_sort(int brand_sort) {
        this.brand_sort = brand_sort;
    }

    public int getBrand_show() {
        return brand_show;
    }

    public void setBrand_show(int brand_show) {
        this.brand_show = brand_show;
    }
}
