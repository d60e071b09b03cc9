/*
 * Pairs errorCode and errorMsg with a Result that holds two HomeImageResult.ListBean lists.
 */
package com.briroria.app.bean;

import java.util.List;

public class MZBannerModel {
    public int errorCode;
    public String errorMsg;
    public Result result;
    /**
     * Result is an inner class, so creating one needs an enclosing MZBannerModel instance.
     */
    public class Result{
        public List<HomeImageResult.ListBean> type1;
        public List<HomeImageResult.ListBean> type2;
    }
}
