/*
 * List entry of a gift pack: id, title, image address, money as a string and new_count as an int.
 * It has only getters, and the field names are the JSON keys.
 */
package com.briroria.app.bean;

/**
 * A new-user gift pack of the list.
 */
public class XinRenListBean {

    private int new_id;
    private String new_title;
    private String new_img;
    private String new_money;
    private int new_count;

    public int getNew_id() {
        return new_id;
    }

    public String getNew_title() {
        return new_title;
    }

    public String getNew_img() {
        return new_img;
    }

    public String getNew_money() {
        return new_money;
    }

    public int getNew_count() {
        return new_count;
    }
}
