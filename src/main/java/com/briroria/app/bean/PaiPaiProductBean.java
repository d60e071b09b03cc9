/*
 * Holds one product record as a plain mutable bean of twenty-six private fields. Each field has a
 * getter that returns the stored value unchanged and a setter that overwrites it without any
 * check. Number fields start at 0 and text fields at null, so a record that is only partly filled
 * shows those defaults to callers. ProductBean has the same fields plus four more, but unlike it
 * this class is not Serializable and keeps product_addtime as an int.
 */
package com.briroria.app.bean;

public class PaiPaiProductBean {
    private int product_id;
    private int product_type;
    private int product_class;
    private int product_shopid;
    private String product_title;
    private String product_identifier;
    private String product_brief;
    private String product_picture;
    private int product_pinpai;
    /**
     * The money values are kept as text, not numbers, so the exact string received comes back
     * unchanged. Any arithmetic needs the caller to parse it and to handle a null or malformed
     * value.
     */
    private String product_money;
    private String product_cxmoney;

    private int product_more;
    /**
     * product_stock and product_volume accept any int, negatives included, and nothing here keeps
     * them in a range.
     */
    private int product_stock;
    private int product_volume;
    /**
     * The start and end times are plain ints with no ordering enforced between them. Setting one
     * neither changes nor checks the other.
     */
    private int product_starttime;
    private int product_endtime;

    private int product_baoyou;
    private String product_info;
    private int product_qitian;
    private int product_click;
    /**
     * product_isdel, product_xiajia and product_istc are ints rather than booleans, so any whole
     * number passes through their setters unchanged.
     */
    private int product_isdel;

    private int product_xiajia;
    private int product_istc;
    /**
     * product_lirun is text like the two money fields, so the same parsing caveats apply.
     */
    private String product_lirun;
    /**
     * product_addtime is an int here, whereas ProductBean stores the same-named field as a long.
     * Copying from here into ProductBean widens without loss. Copying the other way needs a cast,
     * which drops the high bits of any value beyond int range.
     */
    private int product_addtime;
    private int product_tuijian;

    public int getProduct_id() {
        return product_id;
    }

    /**
     * Stores the id with no uniqueness or sign check, so two beans may hold the same id.
     */
    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getProduct_class() {
        return product_class;
    }

    public void setProduct_class(int product_class) {
        this.product_class = product_class;
    }

    public int getProduct_shopid() {
        return product_shopid;
    }

    public void setProduct_shopid(int product_shopid) {
        this.product_shopid = product_shopid;
    }

    /**
     * Returns null when the title was never set; no getter in this class swaps null for an empty
     * string, unlike the text getters of PaiPaiVideoBean.
     */
    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_identifier() {
        return product_identifier;
    }

    public void setProduct_identifier(String product_identifier) {
        this.product_identifier = product_identifier;
    }

    public String getProduct_brief() {
        return product_brief;
    }

    public void setProduct_brief(String product_brief) {
        this.product_brief = product_brief;
    }

    public String getProduct_picture() {
        return product_picture;
    }

    public void setProduct_picture(String product_picture) {
        this.product_picture = product_picture;
    }

    public int getProduct_pinpai() {
        return product_pinpai;
    }

    public void setProduct_pinpai(int product_pinpai) {
        this.product_pinpai = product_pinpai;
    }

    public String getProduct_money() {
        return product_money;
    }

    public void setProduct_money(String product_money) {
        this.product_money = product_money;
    }

    public String getProduct_cxmoney() {
        return product_cxmoney;
    }

    public void setProduct_cxmoney(String product_cxmoney) {
        this.product_cxmoney = product_cxmoney;
    }

    public int getProduct_more() {
        return product_more;
    }

    public void setProduct_more(int product_more) {
        this.product_more = product_more;
    }

    public int getProduct_stock() {
        return product_stock;
    }

    public void setProduct_stock(int product_stock) {
        this.product_stock = product_stock;
    }

    public int getProduct_volume() {
        return product_volume;
    }

    public void setProduct_volume(int product_volume) {
        this.product_volume = product_volume;
    }

    public int getProduct_starttime() {
        return product_starttime;
    }

    public void setProduct_starttime(int product_starttime) {
        this.product_starttime = product_starttime;
    }

    public int getProduct_endtime() {
        return product_endtime;
    }

    public void setProduct_endtime(int product_endtime) {
        this.product_endtime = product_endtime;
    }

    public int getProduct_baoyou() {
        return product_baoyou;
    }

    public void setProduct_baoyou(int product_baoyou) {
        this.product_baoyou = product_baoyou;
    }

    public String getProduct_info() {
        return product_info;
    }

    public void setProduct_info(String product_info) {
        this.product_info = product_info;
    }

    public int getProduct_qitian() {
        return product_qitian;
    }

    public void setProduct_qitian(int product_qitian) {
        this.product_qitian = product_qitian;
    }

    public int getProduct_click() {
        return product_click;
    }

    public void setProduct_click(int product_click) {
        this.product_click = product_click;
    }

    public int getProduct_isdel() {
        return product_isdel;
    }

    public void setProduct_isdel(int product_isdel) {
        this.product_isdel = product_isdel;
    }

    public int getProduct_xiajia() {
        return product_xiajia;
    }

    public void setProduct_xiajia(int product_xiajia) {
        this.product_xiajia = product_xiajia;
    }

    public int getProduct_istc() {
        return product_istc;
    }

    public void setProduct_istc(int product_istc) {
        this.product_istc = product_istc;
    }

    public String getProduct_lirun() {
        return product_lirun;
    }

    public void setProduct_lirun(String product_lirun) {
        this.product_lirun = product_lirun;
    }

    public int getProduct_addtime() {
        return product_addtime;
    }

    public void setProduct_addtime(int product_addtime) {
        this.product_addtime = product_addtime;
    }

    public int getProduct_tuijian() {
        return product_tuijian;
    }

    public void setProduct_tuijian(int product_tuijian) {
        this.product_tuijian = product_tuijian;
    }
}
