/*
 * Response whose result field is a plain list of HomeKingkongItem entries.
 */
package com.briroria.app.apiresult;

import com.briroria.app.bean.HomeKingkongItem;

import java.util.List;

public class HomeKingKongResult extends BaseDataResult {

    public List<HomeKingkongItem> result;

}
