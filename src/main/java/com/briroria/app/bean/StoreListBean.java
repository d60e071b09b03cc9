/*
 * Holds one store record as plain mutable fields, together with a list of that store's product
 * records kept in the nested ProductBean type. No method computes or checks anything; each getter
 * returns only what the matching setter last put in. For the shop fields, each String getter turns
 * a null field into an empty string, so callers can concatenate or take a length without a null
 * check. Each int getter returns 0 for a field never set, and getProduct returns the list exactly
 * as stored, which may be null. ProductBean's getters do no such defaulting.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * Every field is private and reached only through a get/set pair whose name keeps the field's
 * underscore, such as getShop_id for shop_id; renaming a field without its accessors, or the
 * reverse, leaves them out of step.
 */
public class StoreListBean {

    private int shop_id;
    private int shop_type;
    private int shop_user;
    private String shop_name;
    private String shop_portrait;
    /**
     * shop_province, shop_city and shop_area are held as int values; no name or text for them is
     * stored in this class.
     */
    private int shop_province;
    private int shop_city;
    private int shop_area;
    private String shop_address;
    private String shop_username;
    private String shop_mobile;
    private String shop_zhizhao;
    /**
     * An int like the other shop ints, so it reads as 0 until setShop_addtime is called.
     */
    private int shop_addtime;
    private int shop_tuijian;
    private int shop_state;
    /**
     * Not initialised, so it stays null until setProduct is called; code that iterates it must
     * check for null first.
     */
    private List<ProductBean> product;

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

    /**
     * Returns "" rather than null; for example, a store built with only setShop_id(7) gives ""
     * here, so null never reaches the caller from this getter.
     */
    public String getShop_name() {
        return shop_name == null ? "" : shop_name;
    }

    /**
     * Stores the value as given, including null; the null-to-empty conversion happens only on
     * read, so the field itself can still hold null.
     */
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Same null-to-empty rule as getShop_name, so a stored null and a stored empty string look
     * identical to callers.
     */
    public String getShop_portrait() {
        return shop_portrait == null ? "" : shop_portrait;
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

    /**
     * Returns "" for a null address, so emptiness, not null, is the test for a missing value.
     */
    public String getShop_address() {
        return shop_address == null ? "" : shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    /**
     * Same null-to-empty rule; setting null and reading back yields "".
     */
    public String getShop_username() {
        return shop_username == null ? "" : shop_username;
    }

    public void setShop_username(String shop_username) {
        this.shop_username = shop_username;
    }

    /**
     * Returns "" when unset, so any check on the mobile value sees an empty string rather than
     * null.
     */
    public String getShop_mobile() {
        return shop_mobile == null ? "" : shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    /**
     * Same null-to-empty rule as the other shop String getters.
     */
    public String getShop_zhizhao() {
        return shop_zhizhao == null ? "" : shop_zhizhao;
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

    /**
     * Returns 0 when never set, as every int getter here does, so 0 cannot be told apart from an
     * absent value.
     */
    public int getShop_tuijian() {
        return shop_tuijian;
    }

    public void setShop_tuijian(int shop_tuijian) {
        this.shop_tuijian = shop_tuijian;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this bean's product list.
     */
    public List<ProductBean> getProduct() {
        return product;
    }

    /**
     * Keeps the passed list reference rather than a copy; a later change to the caller's list
     * shows up here, and passing null makes getProduct return null.
     */
    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    /**
     * Static nested, so a ProductBean holds no reference to an enclosing StoreListBean and can be
     * created with new StoreListBean.ProductBean() on its own. Its String getters return the raw
     * field, null included, unlike the shop getters above.
     */
    public static class ProductBean {

        private int product_id;
        private int product_type;
        private int product_class;
        /**
         * Nothing here ties product_shopid to the enclosing store's shop_id; a product placed in a
         * store's list may carry any value.
         */
        private int product_shopid;
        private String product_title;
        private String product_identifier;
        private String product_brief;
        private String product_picture;
        private int product_pinpai;
        /**
         * product_money, product_cxmoney and product_lirun are Strings, so any arithmetic or
         * ordering needs parsing by the caller; compared as text, "9.90" sorts after "10".
         */
        private String product_money;
        private String product_cxmoney;
        private int product_more;
        /**
         * product_stock and product_volume accept any int and store it unchanged; neither setter
         * touches the other field.
         */
        private int product_stock;
        private int product_volume;
        /**
         * No check keeps product_starttime at or below product_endtime; each setter accepts any
         * int on its own.
         */
        private int product_starttime;
        private int product_endtime;
        private int product_baoyou;
        private String product_info;
        private int product_qitian;
        private int product_click;
        private int product_isdel;
        private int product_xiajia;
        private int product_istc;
        private String product_lirun;
        private int product_addtime;
        private int product_tuijian;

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

        public int getProduct_class() {
            return product_class;
        }

        public void setProduct_class(int product_class) {
            this.product_class = product_class;
        }

        public int getProduct_shopid() {
            return product_shopid;
        }

        public void setProduct_shopid(int product_shopid) {
            this.product_shopid = product_shopid;
        }

        /**
         * Returns null when unset, unlike StoreListBean.getShop_name, so display code must handle
         * null here.
         */
        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getProduct_identifier() {
            return product_identifier;
        }

        public void setProduct_identifier(String product_identifier) {
            this.product_identifier = product_identifier;
        }

        public String getProduct_brief() {
            return product_brief;
        }

        public void setProduct_brief(String product_brief) {
            this.product_brief = product_brief;
        }

        public String getProduct_picture() {
            return product_picture;
        }

        public void setProduct_picture(String product_picture) {
            this.product_picture = product_picture;
        }

        public int getProduct_pinpai() {
            return product_pinpai;
        }

        public void setProduct_pinpai(int product_pinpai) {
            this.product_pinpai = product_pinpai;
        }

        public String getProduct_money() {
            return product_money;
        }

        public void setProduct_money(String product_money) {
            this.product_money = product_money;
        }

        public String getProduct_cxmoney() {
            return product_cxmoney;
        }

        public void setProduct_cxmoney(String product_cxmoney) {
            this.product_cxmoney = product_cxmoney;
        }

        public int getProduct_more() {
            return product_more;
        }

        public void setProduct_more(int product_more) {
            this.product_more = product_more;
        }

        public int getProduct_stock() {
            return product_stock;
        }

        public void setProduct_stock(int product_stock) {
            this.product_stock = product_stock;
        }

        public int getProduct_volume() {
            return product_volume;
        }

        public void setProduct_volume(int product_volume) {
            this.product_volume = product_volume;
        }

        public int getProduct_starttime() {
            return product_starttime;
        }

        public void setProduct_starttime(int product_starttime) {
            this.product_starttime = product_starttime;
        }

        public int getProduct_endtime() {
            return product_endtime;
        }

        public void setProduct_endtime(int product_endtime) {
            this.product_endtime = product_endtime;
        }

        public int getProduct_baoyou() {
            return product_baoyou;
        }

        public void setProduct_baoyou(int product_baoyou) {
            this.product_baoyou = product_baoyou;
        }

        /**
         * product_info is returned as stored, null included; no trimming or defaulting is applied.
         */
        public String getProduct_info() {
            return product_info;
        }

        public void setProduct_info(String product_info) {
            this.product_info = product_info;
        }

        public int getProduct_qitian() {
            return product_qitian;
        }

        public void setProduct_qitian(int product_qitian) {
            this.product_qitian = product_qitian;
        }

        public int getProduct_click() {
            return product_click;
        }

        public void setProduct_click(int product_click) {
            this.product_click = product_click;
        }

        public int getProduct_isdel() {
            return product_isdel;
        }

        public void setProduct_isdel(int product_isdel) {
            this.product_isdel = product_isdel;
        }

        public int getProduct_xiajia() {
            return product_xiajia;
        }

        public void setProduct_xiajia(int product_xiajia) {
            this.product_xiajia = product_xiajia;
        }

        public int getProduct_istc() {
            return product_istc;
        }

        public void setProduct_istc(int product_istc) {
            this.product_istc = product_istc;
        }

        public String getProduct_lirun() {
            return product_lirun;
        }

        public void setProduct_lirun(String product_lirun) {
            this.product_lirun = product_lirun;
        }

        public int getProduct_addtime() {
            return product_addtime;
        }

        public void setProduct_addtime(int product_addtime) {
            this.product_addtime = product_addtime;
        }

        /**
         * Returns 0 when never set, so 0 and an absent value read the same.
         */
        public int getProduct_tuijian() {
            return product_tuijian;
        }

        public void setProduct_tuijian(int product_tuijian) {
            this.product_tuijian = product_tuijian;
        }
    }
}
