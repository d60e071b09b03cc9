/*
 * Current user's profile, read from the response through getters only. Each field name is its JSON
 * key, so renaming a field stops it being filled.
 */
package com.briroria.app.bean;

/**
 * The current user (GET_USER_INFO).
 */
public class UserInfoBean {

    private String user_nickname;
    private String user_portrait;
    /**
     * The int fields stay 0 when their key is absent, so a 0 cannot be told apart from a missing
     * value.
     */
    private int user_vip;
    private int user_role;
    private int user_level;
    private int user_type;
    private String level_name;
    /**
     * A string, like LoginBean's user_dqtime.
     */
    private String dqtime;
    private String qrcode;
    private int user_sex;
    /**
     * Province, city and area are separate strings; nothing here links them to the ids of
     * AddressCityBean.
     */
    private String user_province;
    private String user_city;
    private String user_area;
    /**
     * The weixin, alipay, bank and banknum values are plain strings and are null when absent.
     */
    private String user_weixin;
    private String user_alipay;
    private String user_bank;
    private String user_banknum;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public int getUser_vip() {
        return user_vip;
    }

    public int getUser_role() {
        return user_role;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getDqtime() {
        return dqtime;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public String getUser_province() {
        return user_province;
    }

    public String getUser_city() {
        return user_city;
    }

    public String getUser_area() {
        return user_area;
    }

    public String getUser_weixin() {
        return user_weixin;
    }

    public String getUser_alipay() {
        return user_alipay;
    }

    public String getUser_bank() {
        return user_bank;
    }

    public String getUser_banknum() {
        return user_banknum;
    }
}
