/*
 * Holds one flat record that mixes orderpro_ fields, order_ fields and user nickname and portrait
 * fields, each private with a getter and setter. No getter substitutes for null, so unset Strings
 * read null and unset ints read 0. The orderpro_ fields repeat those in EvaluateListBean with the
 * same names and types. The two classes share no parent type, though, so converting between them
 * means copying each field by hand.
 */
package com.briroria.app.bean;

public class Demo {
    private int orderpro_id;
    private int orderpro_orderid;
    private int orderpro_product;
    private int orderpro_specs;
    private int orderpro_attrid;
    /**
     * orderpro_money is a String, so sums or comparisons need a parse first. That parse fails on
     * any text that is not a number, or on null.
     */
    private String orderpro_money;
    private int orderpro_count;
    /**
     * orderpro_pingjia and orderpro_tuikuan are bare ints, and this class attaches no meaning to
     * their values.
     */
    private int orderpro_pingjia;
    private int orderpro_tuikuan;
    /**
     * order_code is kept as a String, while order_state and order_tuan next to it are ints.
     * Callers must compare each one by its own type.
     */
    private String order_code;
    /**
     * order_paytime is an int that reads 0 when never set, so a 0 cannot be told apart from a
     * missing value.
     */
    private int order_paytime;
    private int order_state;
    private int order_tuan;
    /**
     * user_nickname and user_portrait have no null defaults, unlike the null-safe getters in
     * AddressListBean, so display code must handle null itself.
     */
    private String user_nickname;
    private String user_portrait;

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

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public int getOrder_paytime() {
        return order_paytime;
    }

    public void setOrder_paytime(int order_paytime) {
        this.order_paytime = order_paytime;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getOrder_tuan() {
        return order_tuan;
    }

    public void setOrder_tuan(int order_tuan) {
        this.order_tuan = order_tuan;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public void setUser_portrait(String user_portrait) {
        this.user_portrait = user_portrait;
    }


}
