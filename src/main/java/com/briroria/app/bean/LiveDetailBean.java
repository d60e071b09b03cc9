/*
 * Holds the details of one live record as plain mutable state: its own live_ fields, a gzcount and
 * gzUser pair, a list of nested ProductBean entries, and a flat copy of livelist_ fields. Nothing
 * is computed or checked. Each getter returns the field as stored and each setter overwrites it.
 * Until a setter runs, ints read 0, gzUser reads false, and the Strings and the list read null.
 */
package com.briroria.app.bean;

import java.util.List;

public class LiveDetailBean {
    /**
     * The live_ fields here are the same seven as in LiveRoomBean, so values can be copied field
     * by field between the two types.
     */
    private int live_id;
    private String live_name;
    private String live_portrait;
    private String live_fengmian;
    private int live_userid;
    private int live_addtime;
    private int live_state;
    private int gzcount;
    /**
     * A primitive boolean, so it can't show "unset": a bean that was never filled and one set to
     * false look the same.
     */
    private boolean gzUser;
    /**
     * Stays null until setList is called, so callers must null-check before iterating even when
     * they expect no products.
     */
    private List<ProductBean> list;
    /**
     * These livelist_ fields repeat the names and int types used in LiveListBean and the Yijieshu
     * beans, but this bean holds only one such record, not a list of them.
     */
    private int livelist_overt;
    private int livelist_id;
    private int livelist_liveid;
    private int livelist_type;
    private int livelist_start;
    private int livelist_end;
    private int livelist_state;
    private int livelist_num;
    /**
     * The boolean getter uses the get prefix instead of is, so code that reads this flag must call
     * getGzUser by that exact name.
     */
    public boolean getGzUser() {
        return gzUser;
    }

    /**
     * Plain assignment with no side effect: gzcount is not adjusted when this flag flips, so the
     * two values can disagree unless the caller updates both.
     */
    public void setGzUser(boolean gzUser) {
        this.gzUser = gzUser;
    }

    public int getLivelist_overt() {
        return livelist_overt;
    }

    public void setLivelist_overt(int livelist_overt) {
        this.livelist_overt = livelist_overt;
    }

    public int getLivelist_id() {
        return livelist_id;
    }

    public void setLivelist_id(int livelist_id) {
        this.livelist_id = livelist_id;
    }

    public int getLivelist_liveid() {
        return livelist_liveid;
    }

    public void setLivelist_liveid(int livelist_liveid) {
        this.livelist_liveid = livelist_liveid;
    }

    public int getLivelist_type() {
        return livelist_type;
    }

    public void setLivelist_type(int livelist_type) {
        this.livelist_type = livelist_type;
    }

    public int getLivelist_start() {
        return livelist_start;
    }

    public void setLivelist_start(int livelist_start) {
        this.livelist_start = livelist_start;
    }

    public int getLivelist_end() {
        return livelist_end;
    }

    public void setLivelist_end(int livelist_end) {
        this.livelist_end = livelist_end;
    }

    public int getLivelist_state() {
        return livelist_state;
    }

    public void setLivelist_state(int livelist_state) {
        this.livelist_state = livelist_state;
    }

    public int getLivelist_num() {
        return livelist_num;
    }

    public void setLivelist_num(int livelist_num) {
        this.livelist_num = livelist_num;
    }

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_portrait() {
        return live_portrait;
    }

    public void setLive_portrait(String live_portrait) {
        this.live_portrait = live_portrait;
    }

    public String getLive_fengmian() {
        return live_fengmian;
    }

    public void setLive_fengmian(String live_fengmian) {
        this.live_fengmian = live_fengmian;
    }

    public int getLive_userid() {
        return live_userid;
    }

    public void setLive_userid(int live_userid) {
        this.live_userid = live_userid;
    }

    public int getLive_addtime() {
        return live_addtime;
    }

    public void setLive_addtime(int live_addtime) {
        this.live_addtime = live_addtime;
    }

    public int getLive_state() {
        return live_state;
    }

    public void setLive_state(int live_state) {
        this.live_state = live_state;
    }

    /**
     * Returns the stored count as is; nothing here keeps it in step with gzUser or stops it going
     * negative.
     */
    public int getGzcount() {
        return gzcount;
    }

    public void setGzcount(int gzcount) {
        this.gzcount = gzcount;
    }

    /**
     * Returns the same List object that setList stored, not a copy, so any change a caller makes
     * to it also changes this bean.
     */
    public List<ProductBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference without copying it, so a later change to that list shows up
     * through getList; passing null puts the bean back in the no-list state.
     */
    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    /**
     * A static nested type, so ProductBean instances can be built on their own, without an
     * enclosing LiveDetailBean.
     */
    public static class ProductBean {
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
         * The two money values are Strings, unlike the int fields around them, so a caller that
         * needs arithmetic must parse them and handle null or text that is not a number.
         */
        private String product_money;
        private String product_cxmoney;
        private int product_more;
        /**
         * Stock and volume are independent ints with no link kept between them, and their setters
         * take any value, negative ones included.
         */
        private int product_stock;
        private int product_volume;
        /**
         * The start and end values are separate ints, and nothing checks that start is not after
         * end.
         */
        private int product_starttime;
        private int product_endtime;
        private int product_baoyou;
        private String product_info;
        private int product_qitian;
        private int product_click;
        private int product_isdel;
        private int product_xiajia;
        private int product_istc;
        private int product_lirun;
        private int product_addtime;
        private int product_tuijian;

        /**
         * Like every accessor in ProductBean, this one only reads or writes its field, with no
         * validation or defaulting.
         */
        public int getProduct_id() {
            return product_id;
        }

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

        /**
         * Returns null when no picture value was set; unlike the Yijieshu and Weikaishi String
         * getters in LiveShapBean, no empty-string fallback is applied here.
         */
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

        /**
         * Returns product_info unchanged, which is null if it was never set.
         */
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

        public int getProduct_lirun() {
            return product_lirun;
        }

        public void setProduct_lirun(int product_lirun) {
            this.product_lirun = product_lirun;
        }

        public int getProduct_addtime() {
            return product_addtime;
        }

        public void setProduct_addtime(int product_addtime) {
            this.product_addtime = product_addtime;
        }

        /**
         * Reads 0 until setProduct_tuijian runs, the same default as every other int field in
         * ProductBean.
         */
        public int getProduct_tuijian() {
            return product_tuijian;
        }

        public void setProduct_tuijian(int product_tuijian) {
            this.product_tuijian = product_tuijian;
        }
    }
}
