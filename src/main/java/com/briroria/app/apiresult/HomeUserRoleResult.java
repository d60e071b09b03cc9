/*
 * Response carrying a single is_boss value, delivered as a string, not a boolean.
 */
package com.briroria.app.apiresult;

public class HomeUserRoleResult extends BaseDataResult {

    public ResultBean result;

    public static class ResultBean {
        public String is_boss;
    }
}
