/*
 * Holds one coupon record as a mutable bean of int and String fields with plain getters and
 * setters. There is no logic, and no null-to-empty substitution.
 */
package com.briroria.app.bean;

/**
 * Does not implement Serializable. Java object serialization of an instance, or of a serializable
 * class that holds one in a field, fails with NotSerializableException.
 */
public class QuanBean {

    private int usercoupon_id;
    private int usercoupon_userid;
    private int usercoupon_quanid;
    private int usercoupon_state;
    /**
     * Both times are int, not long like the product timestamps. They therefore hold values only up
     * to 2147483647, and the bean does not check their order.
     */
    private int usercoupon_time;
    private int usercoupon_endtime;
    private String usercoupon_title;
    /**
     * mian and man are stored as text. Comparing their amounts means parsing them first, and an
     * unset value reads back as null.
     */
    private String usercoupon_mian;
    private String usercoupon_man;
    /**
     * Defaults to 0. The setter stores any int without checking it.
     */
    private int usercoupon_restrict;

    public int getUsercoupon_id() {
        return usercoupon_id;
    }

    public void setUsercoupon_id(int usercoupon_id) {
        this.usercoupon_id = usercoupon_id;
    }

    public int getUsercoupon_userid() {
        return usercoupon_userid;
    }

    public void setUsercoupon_userid(int usercoupon_userid) {
        this.usercoupon_userid = usercoupon_userid;
    }

    public int getUsercoupon_quanid() {
        return usercoupon_quanid;
    }

    public void setUsercoupon_quanid(int usercoupon_quanid) {
        this.usercoupon_quanid = usercoupon_quanid;
    }

    public int getUsercoupon_state() {
        return usercoupon_state;
    }

    public void setUsercoupon_state(int usercoupon_state) {
        this.usercoupon_state = usercoupon_state;
    }

    public int getUsercoupon_time() {
        return usercoupon_time;
    }

    public void setUsercoupon_time(int usercoupon_time) {
        this.usercoupon_time = usercoupon_time;
    }

    public int getUsercoupon_endtime() {
        return usercoupon_endtime;
    }

    public void setUsercoupon_endtime(int usercoupon_endtime) {
        this.usercoupon_endtime = usercoupon_endtime;
    }

    public String getUsercoupon_title() {
        return usercoupon_title;
    }

    public void setUsercoupon_title(String usercoupon_title) {
        this.usercoupon_title = usercoupon_title;
    }

    public String getUsercoupon_mian() {
        return usercoupon_mian;
    }

    public void setUsercoupon_mian(String usercoupon_mian) {
        this.usercoupon_mian = usercoupon_mian;
    }

    public String getUsercoupon_man() {
        return usercoupon_man;
    }

    public void setUsercoupon_man(String usercoupon_man) {
        this.usercoupon_man = usercoupon_man;
    }

    public int getUsercoupon_restrict() {
        return usercoupon_restrict;
    }

    public void setUsercoupon_restrict(int usercoupon_restrict) {
        this.usercoupon_restrict = usercoupon_restrict;
    }
}
