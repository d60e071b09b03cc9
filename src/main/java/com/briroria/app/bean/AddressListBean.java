/*
 * Carries one address record in mutable fields with getters and setters, and implements
 * Serializable so the whole object can be serialized. Every String getter returns an empty string
 * in place of null, so callers can show or join the text without a null check. The int fields read
 * 0 when never set.
 */
package com.briroria.app.bean;

import java.io.Serializable;

/**
 * Serializable works only while every field is serializable. All fields here are ints or Strings,
 * so adding a field of a non-serializable type would make serialization throw
 * NotSerializableException.
 */
public class AddressListBean implements Serializable{

    private int address_id;
    private int address_userid;
    private String address_username;
    private String address_mobile;
    /**
     * address_pro, address_city and address_area are ints kept beside the province_name, city_name
     * and country_name Strings. Nothing in this class links the two sets, so changing one leaves
     * the other as it was.
     */
    private int address_pro;
    private int address_city;
    private int address_area;
    private String address_info;
    /**
     * These are kept as ints rather than booleans, and this class gives their values no meaning. A
     * record that was never set reads 0 for both.
     */
    private int address_isdef;
    private int address_isdel;
    private String province_name;
    private String city_name;
    private String country_name;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getAddress_userid() {
        return address_userid;
    }

    public void setAddress_userid(int address_userid) {
        this.address_userid = address_userid;
    }

    public String getAddress_username() {
        // The null check is done only on read. The setter still stores null as given, so the field
        // itself can be null even though this getter never returns null.
        return address_username == null?"":address_username;
    }

    public void setAddress_username(String address_username) {
        this.address_username = address_username;
    }

    public String getAddress_mobile() {
        return address_mobile==null? "":address_mobile;
    }

    public void setAddress_mobile(String address_mobile) {
        this.address_mobile = address_mobile;
    }

    public int getAddress_pro() {
        return address_pro;
    }

    public void setAddress_pro(int address_pro) {
        this.address_pro = address_pro;
    }

    public int getAddress_city() {
        return address_city;
    }

    public void setAddress_city(int address_city) {
        this.address_city = address_city;
    }

    public int getAddress_area() {
        return address_area;
    }

    public void setAddress_area(int address_area) {
        this.address_area = address_area;
    }

    public String getAddress_info() {
        return address_info == null?"":address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public int getAddress_isdef() {
        return address_isdef;
    }

    public void setAddress_isdef(int address_isdef) {
        this.address_isdef = address_isdef;
    }

    public int getAddress_isdel() {
        return address_isdel;
    }

    public void setAddress_isdel(int address_isdel) {
        this.address_isdel = address_isdel;
    }

    public String getProvince_name() {
        return province_name ==null?"":province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name ==null?"":city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountry_name() {
        return country_name ==null?"":country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }
}
