/*
 * Gift read from the gift list response: id, name, icon address and gift_num. It has only getters,
 * and the field names are the JSON keys.
 */
package com.briroria.app.bean;

/**
 * A gift of the live room (GET_LIVE_GIFT_LIST).
 */
public class GiftListBean {

    private int gift_id;
    private String gift_name;
    private String gift_icon;
    private int gift_num;

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public int getGift_num() {
        return gift_num;
    }
}
