/*
 * Carries one free-pack entry in public fields that callers read and write directly, with no
 * checks.
 */
package com.briroria.app.bean;

/**
 * (免费拿)实体类
 */

public class HomeFreePackItem {

    public String new_id;
    public String new_title;
    public String new_img;
    public String new_money;
    public int new_volume;
    public String advert_class;
    public double distance;
    public int new_count;

}
