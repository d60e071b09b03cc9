/*
 * Response whose payload object wraps a list of HomeFreePackItem entries in its list field.
 */
package com.briroria.app.apiresult;

import com.briroria.app.bean.HomeFreePackItem;

import java.util.List;

public class HomeUserRoleGiftResult extends BaseDataResult {

    public ResultBean result;

    public static class ResultBean {
        public List<HomeFreePackItem> list;
    }
}
