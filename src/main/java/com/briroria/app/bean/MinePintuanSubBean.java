/*
 * Models a paged reply: an errorCode and errorMsg beside a Result that holds paging counts and a
 * list of Item records. Each Item has pintuan strings, a long time, an int status, and a nested
 * Info of product fields. Result, Item and Info are all non-static inner classes, so each instance
 * needs an instance of its enclosing class. Every field is public and read directly, with no
 * accessors or defaults beyond Java's.
 */
package com.briroria.app.bean;

import java.util.List;

public class MinePintuanSubBean {

    public int errorCode;

    /**
     * Stays null until assigned, because no Result object is created by default.
     */
    public Result result;

    public class Result {
        public int total;
        /**
         * The four paging ints default to 0 when never set.
         */
        public int per_page;
        public int current_page;
        public int last_page;

        public List<Item> data;

        public class Item {
            public String pintuan_id;
            public long pintuan_shengtime;
            public String pintuan_pid;
            public String pintuan_uid;
            public String pintuan_uname;
            public String pintuan_uavatar;
            public String pintuan_shengnum;
            public String pintuan_pnum;
            public String pintuan_istz;
            public String pintuan_addtime;
            public String pintuan_pintuanid;
            public String pintuan_orderid;
            /**
             * pintuan_status is an int, while counts such as pintuan_shengnum and pintuan_pnum are
             * strings, so numeric use of those counts needs parsing.
             */
            public int pintuan_status;

            public Info productinfo;

            public class Info {
                public String product_id;
                public String product_pinpai;
                public String product_title;
                public String product_leixing;
                public String product_money;
                public String product_integral;
                public String product_volume;
                public String product_dmoney;
                public String product_stock;
                public String product_more;
                public String product_info;
                public String product_tuijian;
                public String product_click;
                /**
                 * Info keeps product_addtime, product_endtime and product_starttime as long and
                 * every other field as a string, money and stock included.
                 */
                public long product_addtime;
                public String product_type;
                public String product_cxmoney;
                public String product_picture;
                public String product_brief;
                public String product_xiajia;
                public String product_lirun;
                public String product_share;
                public String product_qitian;
                public long product_endtime;
                public String product_ptnum;
                public long product_starttime;
                public String product_baoyou;
                public String product_fuwutype;
                public String product_class;
                public String product_isdel;
                public String product_shopid;
                public String product_identifier;
                public String product_istc;


            }
        }
    }
    public String errorMsg;
}
