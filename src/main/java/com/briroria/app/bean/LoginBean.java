/*
 * Account returned after logging in or signing up. It is filled by field name from the response
 * and read only through getters.
 */
package com.briroria.app.bean;

/**
 * The account returned by the login and sign-up calls.
 */
public class LoginBean {

    private int user_id;
    private String user_nickname;
    private String user_mobile;
    /**
     * portrait and user_portrait are separate keys, filled independently, and either may be null.
     */
    private String portrait;
    private String user_portrait;
    private int user_coin;
    private int user_integral;
    /**
     * Same key as in RongIMToken, which holds the user's chat token.
     */
    private String user_rytoken;
    private int user_vip;
    /**
     * Kept as a string and not parsed into a number or date here.
     */
    private String user_dqtime;
    private int user_level;
    private int user_type;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public int getUser_coin() {
        return user_coin;
    }

    public int getUser_integral() {
        return user_integral;
    }

    public String getUser_rytoken() {
        return user_rytoken;
    }

    public int getUser_vip() {
        return user_vip;
    }

    public String getUser_dqtime() {
        return user_dqtime;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getUser_type() {
        return user_type;
    }
}
