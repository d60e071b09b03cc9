/*
 * Holds a count and a list of ListBean items, each a flat record of spread_ and user_ fields with
 * plain accessors. The count and the list are set separately, so nothing makes count equal
 * list.size(); a caller can set 10 and a list of 3. The list reference is stored and returned as
 * is, and is null until set.
 */
package com.briroria.app.bean;

import java.util.List;

public class SpreadBean {
    /**
     * Independent of the list; it reads 0 until set.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each item places spread_ ids beside user_nickname and user_portrait, all set one by one with
     * no link between them.
     */
    public static class ListBean {
        private int spread_id;
        private int spread_userid;
        private int spread_inviter;
        private int spread_addtime;
        private int spread_goodsid;
        /**
         * Kept as a String, so callers that total it must parse each value.
         */
        private String spread_money;
        private String user_nickname;
        private String user_portrait;

        public int getSpread_id() {
            return spread_id;
        }

        public void setSpread_id(int spread_id) {
            this.spread_id = spread_id;
        }

        public int getSpread_userid() {
            return spread_userid;
        }

        public void setSpread_userid(int spread_userid) {
            this.spread_userid = spread_userid;
        }

        public int getSpread_inviter() {
            return spread_inviter;
        }

        public void setSpread_inviter(int spread_inviter) {
            this.spread_inviter = spread_inviter;
        }

        public int getSpread_addtime() {
            return spread_addtime;
        }

        public void setSpread_addtime(int spread_addtime) {
            this.spread_addtime = spread_addtime;
        }

        public int getSpread_goodsid() {
            return spread_goodsid;
        }

        public void setSpread_goodsid(int spread_goodsid) {
            this.spread_goodsid = spread_goodsid;
        }

        public String getSpread_money() {
            return spread_money;
        }

        public void setSpread_money(String spread_money) {
            this.spread_money = spread_money;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        /**
         * Returns null when unset, with no empty-string fallback.
         */
        public String getUser_portrait() {
            return user_portrait;
        }

        public void setUser_portrait(String user_portrait) {
            this.user_portrait = user_portrait;
        }
    }
}
