/*
 * Response whose result field is a plain list of HomeGoodsItem entries.
 */
package com.briroria.app.apiresult;

import com.briroria.app.bean.HomeGoodsItem;

import java.util.List;

public class HomeGoodsResult extends BaseDataResult {

    public List<HomeGoodsItem> result;

}
