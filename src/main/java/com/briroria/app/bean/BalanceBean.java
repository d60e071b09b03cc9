/*
 * Holds balance figures: user_money, fanxian and tixian as Strings, and user_coin and
 * user_integral as ints. The String getters return null when a field was never set, and the int
 * fields read 0.
 */
package com.briroria.app.bean;

public class BalanceBean {

    private String user_money;
    /**
     * AccountMoeny has a field of the same name typed as a String. Moving values between the two
     * classes therefore needs a conversion.
     */
    private int user_coin;
    private int user_integral;
    private String fanxian;
    private String tixian;

    public String getTixian() {
        return tixian;
    }

    public void setTixian(String tixian) {
        this.tixian = tixian;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getUser_coin() {
        return user_coin;
    }

    public void setUser_coin(int user_coin) {
        this.user_coin = user_coin;
    }

    public int getUser_integral() {
        return user_integral;
    }

    public void setUser_integral(int user_integral) {
        this.user_integral = user_integral;
    }

    public String getFanxian() {
        return fanxian;
    }

    public void setFanxian(String fanxian) {
        this.fanxian = fanxian;
    }
}
