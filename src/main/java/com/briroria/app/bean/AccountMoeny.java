/*
 * Holds four account amounts (user_money, user_coin, user_integral and fanxian), all stored as
 * Strings with plain getters and setters. No getter replaces null, so a field that was never set
 * reads back as null. Any arithmetic must parse the text first.
 */
package com.briroria.app.bean;

public class AccountMoeny {

    private String user_money;
    private String user_coin;
    private String user_integral;
    private String fanxian;

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getUser_coin() {
        return user_coin;
    }

    public void setUser_coin(String user_coin) {
        this.user_coin = user_coin;
    }

    public String getUser_integral() {
        return user_integral;
    }

    public void setUser_integral(String user_integral) {
        this.user_integral = user_integral;
    }

    public String getFanxian() {
        return fanxian;
    }

    public void setFanxian(String fanxian) {
        this.fanxian = fanxian;
    }
}
