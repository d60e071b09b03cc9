/*
 * Holds one orderpro_ record together with the product id, title and picture and the specs and
 * attribute names. The class implements Serializable so the whole object can be serialized. It has
 * only getters and setters with no null defaults, so unset Strings read null and unset ints read
 * 0.
 */
package com.briroria.app.bean;

import java.io.Serializable;

/**
 * Serializable depends on every field being serializable. All fields here are ints or Strings, so
 * adding a field of a non-serializable type would make serialization throw
 * NotSerializableException.
 */
public class EvaluateListBean implements Serializable{

    private int orderpro_id;
    private int orderpro_orderid;
    /**
     * orderpro_product and product_id are separate fields, and nothing here keeps them equal when
     * only one is set.
     */
    private int orderpro_product;
    private int orderpro_specs;
    /**
     * orderpro_specs and orderpro_attrid are ints that read 0 when unset, while the specs_name and
     * attribute_name Strings read null. The two kinds of field can disagree about whether a value
     * is present.
     */
    private int orderpro_attrid;
    /**
     * A String, so any total or comparison needs a parse first, and that parse fails on null or
     * non-numeric text.
     */
    private String orderpro_money;
    private int orderpro_count;
    /**
     * orderpro_pingjia and orderpro_tuikuan are bare ints, and this class gives their values no
     * meaning.
     */
    private int orderpro_pingjia;
    private int orderpro_tuikuan;
    private int product_id;
    private String product_title;
    private String product_picture;
    private String specs_name;
    private String attribute_name;

    public int getOrderpro_id() {
        return orderpro_id;
    }

    public void setOrderpro_id(int orderpro_id) {
        this.orderpro_id = orderpro_id;
    }

    public int getOrderpro_orderid() {
        return orderpro_orderid;
    }

    public void setOrderpro_orderid(int orderpro_orderid) {
        this.orderpro_orderid = orderpro_orderid;
    }

    public int getOrderpro_product() {
        return orderpro_product;
    }

    public void setOrderpro_product(int orderpro_product) {
        this.orderpro_product = orderpro_product;
    }

    public int getOrderpro_specs() {
        return orderpro_specs;
    }

    public void setOrderpro_specs(int orderpro_specs) {
        this.orderpro_specs = orderpro_specs;
    }

    public int getOrderpro_attrid() {
        return orderpro_attrid;
    }

    public void setOrderpro_attrid(int orderpro_attrid) {
        this.orderpro_attrid = orderpro_attrid;
    }

    public String getOrderpro_money() {
        return orderpro_money;
    }

    public void setOrderpro_money(String orderpro_money) {
        this.orderpro_money = orderpro_money;
    }

    public int getOrderpro_count() {
        return orderpro_count;
    }

    public void setOrderpro_count(int orderpro_count) {
        this.orderpro_count = orderpro_count;
    }

    public int getOrderpro_pingjia() {
        return orderpro_pingjia;
    }

    public void setOrderpro_pingjia(int orderpro_pingjia) {
        this.orderpro_pingjia = orderpro_pingjia;
    }

    public int getOrderpro_tuikuan() {
        return orderpro_tuikuan;
    }

    public void setOrderpro_tuikuan(int orderpro_tuikuan) {
        this.orderpro_tuikuan = orderpro_tuikuan;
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
