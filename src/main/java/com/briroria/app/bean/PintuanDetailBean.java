/*
 * Models a response as public fields with no accessors: an int code and a message beside a Result.
 * The Result holds a ProductBean, a list of PtListInfo entries, two further values and a ShopInfo.
 */
package com.briroria.app.bean;

import java.util.List;

public class PintuanDetailBean {

    public int errorCode;
    public String errorMsg;
    public Result result;

    /**
     * Result, ShopInfo and PtListInfo are inner classes, not static ones, so creating any of them
     * with new needs an enclosing instance.
     */
    public class Result {
        public ProductBean pinfo;
        public List<PtListInfo> ptlist;
        public String shengnum;
        public long shengtime;
        public ShopInfo shopinfo;

        public class ShopInfo {

            public int shop_id;
            public String shop_name;
            public String shop_portrait;
        }

        public class PtListInfo {

            public String pintuan_id;
            public String pintuan_uid;
            public String pintuan_uname;
            public String pintuan_uavatar;
            public String pintuan_addtime;
            public String pintuan_status;
            public String pintuan_orderid;
            public String pintuan_istz;
            public int pintuan_pintuanid;
            public String pintuan_pid;
            public String pintuan_pnum;
        }
    }
}
