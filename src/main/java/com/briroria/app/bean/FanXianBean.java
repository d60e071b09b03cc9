/*
 * Holds one balance_ record: int ids, the int fields balance_type and balance_mold, an amount kept
 * as a String, an int time and a text field. Getters return fields exactly as stored, so unset
 * Strings read null and unset ints read 0.
 */
package com.briroria.app.bean;

public class FanXianBean {

    private int balance_id;
    private int balance_userid;
    /**
     * balance_type and balance_mold are bare ints. This class defines no constants for their
     * values, so callers compare raw numbers.
     */
    private int balance_type;
    private int balance_mold;
    /**
     * Kept as a String, so arithmetic needs a parse first, and that parse fails on null or
     * non-numeric text.
     */
    private String balance_money;
    /**
     * An int that reads 0 when never set.
     */
    private int balance_time;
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

    public int getBalance_time() {
        return balance_time;
    }

    public void setBalance_time(int balance_time) {
        this.balance_time = balance_time;
    }

    public String getBalance_text() {
        return balance_text;
    }

    public void setBalance_text(String balance_text) {
        this.balance_text = balance_text;
    }
}
