/*
 * Models one shop's cart group: shop-level fields plus a list of nested ListBean items, each
 * holding cart, product, specs and attribute fields. Both levels are mutable holders with no
 * derived values. Getters return fields exactly as stored, so unset Strings and the list come back
 * null. Nothing here totals the items or checks counts against stock, so any such logic must read
 * the item fields and compute the result itself.
 */
package com.briroria.app.bean;

import java.util.List;

public class CartListBean {

    private int cart_id;
    private int shop_id;
    private String shop_name;
    private String shop_portrait;
    private String shop_hbrain;
    /**
     * Stays null until setList is called, so callers must check for null before they iterate over
     * it.
     */
    private List<ListBean> list;

    public String getShop_hbrain() {
        return shop_hbrain;
    }

    public void setShop_hbrain(String shop_hbrain) {
        this.shop_hbrain = shop_hbrain;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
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

    public String getShop_portrait() {
        return shop_portrait;
    }

    public void setShop_portrait(String shop_portrait) {
        this.shop_portrait = shop_portrait;
    }

    /**
     * Returns the stored reference, not a copy. Changes made to the returned list change this
     * group's items.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so items can be created without an outer CartListBean. An item holds no
     * link back to the group that contains it.
     */
    public static class ListBean {
        private int product_integral;
        /**
         * This cart_id is separate from the outer class's cart_id, and nothing here keeps the two
         * equal.
         */
        private int cart_id;
        private int cart_userid;
        private int cart_pid;
        private int cart_specs;
        private int cart_attrid;
        /**
         * cart_shopid sits beside the outer shop_id, and no code ties the two together.
         */
        private int cart_shopid;
        private int cart_count;
        /**
         * Stored as an int, not a boolean. It reads 0 when never set.
         */
        private int cart_isdel;
        private int product_id;
        private String product_title;
        private String product_picture;
        private int product_more;
        /**
         * product_cxmoney is a String, while cart_count, product_stock and product_integral are
         * ints. Price arithmetic therefore needs a parse first, and no method here compares
         * cart_count with product_stock.
         */
        private String product_cxmoney;
        private int product_stock;
        private String specs_name;
        private String attribute_name;

        public int getProduct_integral() {
            return product_integral;
        }

        public void setProduct_integral(int product_integral) {
            this.product_integral = product_integral;
        }

        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }

        public int getCart_userid() {
            return cart_userid;
        }

        public void setCart_userid(int cart_userid) {
            this.cart_userid = cart_userid;
        }

        public int getCart_pid() {
            return cart_pid;
        }

        public void setCart_pid(int cart_pid) {
            this.cart_pid = cart_pid;
        }

        public int getCart_specs() {
            return cart_specs;
        }

        public void setCart_specs(int cart_specs) {
            this.cart_specs = cart_specs;
        }

        public int getCart_attrid() {
            return cart_attrid;
        }

        public void setCart_attrid(int cart_attrid) {
            this.cart_attrid = cart_attrid;
        }

        public int getCart_shopid() {
            return cart_shopid;
        }

        public void setCart_shopid(int cart_shopid) {
            this.cart_shopid = cart_shopid;
        }

        public int getCart_count() {
            return cart_count;
        }

        public void setCart_count(int cart_count) {
            this.cart_count = cart_count;
        }

        public int getCart_isdel() {
            return cart_isdel;
        }

        public void setCart_isdel(int cart_isdel) {
            this.cart_isdel = cart_isdel;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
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

        public int getProduct_more() {
            return product_more;
        }

        public void setProduct_more(int product_more) {
            this.product_more = product_more;
        }

        public String getProduct_cxmoney() {
            return product_cxmoney;
        }

        public void setProduct_cxmoney(String product_cxmoney) {
            this.product_cxmoney = product_cxmoney;
        }

        public int getProduct_stock() {
            return product_stock;
        }

        public void setProduct_stock(int product_stock) {
            this.product_stock = product_stock;
        }

        public String getSpecs_name() {
            return specs_name;
        }

        public void setSpecs_name(String specs_name) {
            this.specs_name = specs_name;
        }

        public String getAttribute_name() {
            return attribute_name;
        }

        public void setAttribute_name(String attribute_name) {
            this.attribute_name = attribute_name;
        }
    }
}
