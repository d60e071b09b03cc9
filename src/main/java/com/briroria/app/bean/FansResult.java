/*
 * Pairs an int sum with a list of UserFans whose four fields are public Strings. UserFans is a
 * non-static inner class, so each instance needs an enclosing FansResult.
 */
package com.briroria.app.bean;

import java.util.List;

public class FansResult {
    public int sum;
    public List<UserFans> list;
    public class UserFans {
        public String user_id;
        public String user_nickname;
        public String user_portrait;
        public String user_addtime;
    }
}
