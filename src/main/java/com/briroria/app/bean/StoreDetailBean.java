/*
 * Holds one flat record of shop_ fields plus renjun, shoucang, pingfen and a list of BannerBean
 * items, all with plain getters and setters. Three getters, for shop_introduce, shop_lat and
 * shop_lng, turn null into an empty string, while every other String getter returns null when
 * unset. BannerBean is a nested static class with its own id, shop id, url and sort fields, and
 * the banner list is stored and returned by reference.
 */
package com.briroria.app.bean;

import java.util.List;

public class StoreDetailBean {
    private int shop_id;
    private int shop_type;
    private int shop_user;
    private String shop_name;
    private String shop_portrait;
    /**
     * shop_province, shop_city and shop_area are three separate ints beside the String
     * shop_address, and nothing here keeps them consistent.
     */
    private int shop_province;
    private int shop_city;
    private int shop_area;
    private String shop_address;
    private String shop_username;
    private String shop_mobile;
    private String shop_zhizhao;
    private int shop_addtime;
    private int shop_state;
    private int shop_tuijian;
    /**
     * shop_lat and shop_lng are kept as Strings, not numbers, so callers that need numeric values
     * must parse them and handle the empty string the getters give for null.
     */
    private String shop_lat;
    private String shop_lng;
    private String renjun;
    private String shop_introduce;

    /**
     * A boolean field, so its accessor is isShoucang; it reads false until set.
     */
    private boolean shoucang;
    /**
     * An int with no range enforced here; when unset it reads 0.
     */
    private int pingfen;

    /**
     * Null until setBanner is called; the class does not sort items by banner_sort.
     */
    private List<BannerBean> banner;

    /**
     * Returns the raw String, null included, unlike the three guarded getters below.
     */
    public String getRenjun() {
        return renjun;
    }

    public void setRenjun(String renjun) {
        this.renjun = renjun;
    }

    /**
     * Null becomes an empty string, so callers can use the result without a null check; a
     * never-set field yields "".
     */
    public String getShop_introduce() {
        return shop_introduce == null ? "" : shop_introduce;
    }

    public void setShop_introduce(String shop_introduce) {
        this.shop_introduce = shop_introduce;
    }

    /**
     * Same null-to-empty rule as getShop_introduce; shop_name, shop_address and the other String
     * getters lack it.
     */
    public String getShop_lat() {
        return shop_lat == null ? "" : shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public String getShop_lng() {
        return shop_lng == null ? "" : shop_lng;
    }

    public void setShop_lng(String shop_lng) {
        this.shop_lng = shop_lng;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getShop_user() {
        return shop_user;
    }

    public void setShop_user(int shop_user) {
        this.shop_user = shop_user;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_portrait() {
        return shop_portrait;
    }

    public void setShop_portrait(String shop_portrait) {
        this.shop_portrait = shop_portrait;
    }

    public int getShop_province() {
        return shop_province;
    }

    public void setShop_province(int shop_province) {
        this.shop_province = shop_province;
    }

    public int getShop_city() {
        return shop_city;
    }

    public void setShop_city(int shop_city) {
        this.shop_city = shop_city;
    }

    public int getShop_area() {
        return shop_area;
    }

    public void setShop_area(int shop_area) {
        this.shop_area = shop_area;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_username() {
        return shop_username;
    }

    public void setShop_username(String shop_username) {
        this.shop_username = shop_username;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getShop_zhizhao() {
        return shop_zhizhao;
    }

    public void setShop_zhizhao(String shop_zhizhao) {
        this.shop_zhizhao = shop_zhizhao;
    }

    public int getShop_addtime() {
        return shop_addtime;
    }

    public void setShop_addtime(int shop_addtime) {
        this.shop_addtime = shop_addtime;
    }

    public int getShop_state() {
        return shop_state;
    }

    public void setShop_state(int shop_state) {
        this.shop_state = shop_state;
    }

    public int getShop_tuijian() {
        return shop_tuijian;
    }

    public void setShop_tuijian(int shop_tuijian) {
        this.shop_tuijian = shop_tuijian;
    }

    public int getPingfen() {
        return pingfen;
    }

    public void setPingfen(int pingfen) {
        this.pingfen = pingfen;
    }

    public boolean isShoucang() {
        return shoucang;
    }

    public void setShoucang(boolean shoucang) {
        this.shoucang = shoucang;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * Keeps the given reference, so later changes to that list are visible through getBanner.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    /**
     * Banner items carry banner_shopid separately from the outer shop_id, and nothing checks that
     * they match.
     */
    public static class BannerBean {
        private int banner_id;
        private int banner_shopid;
        private String banner_url;
        /**
         * Only stored here; any ordering by this value happens outside this class.
         */
        private int banner_sort;

        public int getBanner_id() {
            return banner_id;
        }

        public void setBanner_id(int banner_id) {
            this.banner_id = banner_id;
        }

        public int getBanner_shopid() {
            return banner_shopid;
        }

        public void setBanner_shopid(int banner_shopid) {
            this.banner_shopid = banner_shopid;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public int getBanner_sort() {
            return banner_sort;
        }

        public void setBanner_sort(int banner_sort) {
            this.banner_sort = banner_sort;
        }
    }
}
