/*
 * Holds one balance_ record as private fields with plain get/set pairs; the amount and the time
 * are both kept as Strings, and no getter replaces null with a default.
 */
package com.briroria.app.bean;

public class TuiGuangBean {

    private int balance_id;
    private int balance_userid;
    private int balance_type;
    private int balance_mold;
    /**
     * balance_money is text, so summing records requires parsing each value first; adding "1.50"
     * and "2" as Strings yields "1.502".
     */
    private String balance_money;
    /**
     * balance_time is a String here, while other beans in this package hold their time fields as
     * ints.
     */
    private String balance_time;
    private String balance_text;

    public int getBalance_id() {
        return balance_id;
    }

    public void setBalance_id(int balance_id) {
        this.balance_id = balance_id;
    }

    public int getBalance_userid() {
        return balance_userid;
    }

    public void setBalance_userid(int balance_userid) {
        this.balance_userid = balance_userid;
    }

    public int getBalance_type() {
        return balance_type;
    }

    public void setBalance_type(int balance_type) {
        this.balance_type = balance_type;
    }

    public int getBalance_mold() {
        return balance_mold;
    }

    public void setBalance_mold(int balance_mold) {
        this.balance_mold = balance_mold;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }

    public String getBalance_time() {
        return balance_time;
    }

    public void setBalance_time(String balance_time) {
        this.balance_time = balance_time;
    }

    public String getBalance_text() {
        return balance_text;
    }

    public void setBalance_text(String balance_text) {
        this.balance_text = balance_text;
    }
}
