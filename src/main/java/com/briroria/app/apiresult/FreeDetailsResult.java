/*
 * Response for a detail view: its payload holds a list of shops, the shop's info, a list of image
 * entries and scalar fields for one item. Ids arrive as ints, while money, count and volume arrive
 * as strings.
 */
package com.briroria.app.apiresult;

import com.briroria.app.bean.ShopDataItem;

import java.util.List;

public class FreeDetailsResult extends BaseDataResult {

    public ResultData result;

    public class ResultData {
        public List<ShopDataItem> shop_list;
        public ShopInfoData shop_info;
        public int new_id;
        public String new_title;
        public String new_img;
        public String new_info;
        public int new_shopid;
        public String new_money;
        public String new_count;
        public String new_volume;
        /**
         * Image entries, each shaped as ImageData below.
         */
        public List<ImageData> image;
    }

    public class ShopInfoData{
        public String shop_portrait;
        public String shop_name;
        public int shop_id;
        public int shop_user;
    }

    public class ImageData{
        public int img_id;
        public String img_url;
        public int img_newpeopleid;
    }

}
