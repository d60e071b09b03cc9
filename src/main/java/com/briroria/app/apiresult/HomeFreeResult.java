/*
 * Response whose payload wraps a single HomeFreePackItem under the pack field.
 */
package com.briroria.app.apiresult;

import com.briroria.app.bean.HomeFreePackItem;

public class HomeFreeResult extends BaseDataResult {

    public ResultData result;

    public class ResultData {

        public HomeFreePackItem pack;

    }

}
