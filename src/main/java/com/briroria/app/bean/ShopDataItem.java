/*
 * Holds six public fields, read and written directly, with no accessors or logic.
 */
package com.briroria.app.bean;

public class ShopDataItem {
    public int shop_id;
    public String shop_name;
    public String shop_portrait;

    public String distance;
    public String new_title;
    public String new_money;
}
