/*
 * Holds one advert_ entry as public fields with no methods. advert_id and advert_type are ints and
 * the rest are Strings.
 */
package com.briroria.app.bean;

public class HomeBannerItem {
    public String advert_class;
    public int advert_id;
    public String advert_img;
    public String advert_title; // 广告标题
    public int advert_type;
    public String advert_typeid;
    public String advert_url; // 外链地址
}
