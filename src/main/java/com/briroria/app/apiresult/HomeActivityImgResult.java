/*
 * Response for home-page image data: four single banner items, a list of message items and a
 * second list of banner items.
 */
package com.briroria.app.apiresult;

import com.briroria.app.bean.HomeBannerItem;
import com.briroria.app.bean.HomeHotMessageItem;

import java.util.List;

public class HomeActivityImgResult extends BaseDataResult {


    public ResultData result;

    public class ResultData {
        public HomeBannerItem xinren;
        public HomeBannerItem tiyan;
        public HomeBannerItem shade;
        public HomeBannerItem bipin;
        public List<HomeHotMessageItem> manage;
        //工厂探店
        public List<HomeBannerItem> list;
    }
}
