/*
 * Carries errorCode, errorMsg and one paged Data result listing TuiGuangBean records.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * 推广记录返回
 */
public class TuiguanResponse {

    public int errorCode;
    public String errorMsg;
    public Data result;

    /**
     * Non-static, so creating a Data needs an enclosing TuiguanResponse.
     */
    public class Data{

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<TuiGuangBean> data;
    }
}
