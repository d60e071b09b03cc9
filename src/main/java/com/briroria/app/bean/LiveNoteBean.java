/*
 * Groups one LiveinfoBean with two lists: yijieshu, typed as YijieshuBean entries, and weikaishi,
 * left as an untyped wildcard list. Each accessor only stores or returns a reference. Lists are
 * neither copied nor created, so every getter returns null until its setter runs.
 */
package com.briroria.app.bean;

import java.util.List;

public class LiveNoteBean {
    private LiveinfoBean liveinfo;
    /**
     * Declared as List<?>, so code reading it gets each element only as Object and must cast;
     * through this type nothing but null can be added.
     */
    private List<?> weikaishi;
    private List<YijieshuBean> yijieshu;

    public LiveinfoBean getLiveinfo() {
        return liveinfo;
    }

    public void setLiveinfo(LiveinfoBean liveinfo) {
        this.liveinfo = liveinfo;
    }

    /**
     * Returns the wildcard list as stored. Code that needs typed entries should read LiveShapBean,
     * whose weikaishi field holds WeikaishiBean elements.
     */
    public List<?> getWeikaishi() {
        return weikaishi;
    }

    /**
     * Accepts a list of any element type, so the compiler can't catch a list of the wrong entries.
     */
    public void setWeikaishi(List<?> weikaishi) {
        this.weikaishi = weikaishi;
    }

    /**
     * Returns the stored list, not a copy, so a caller's edits change this bean's contents.
     */
    public List<YijieshuBean> getYijieshu() {
        return yijieshu;
    }

    public void setYijieshu(List<YijieshuBean> yijieshu) {
        this.yijieshu = yijieshu;
    }

    /**
     * Has the same seven live_ fields as LiveRoomBean and LiveShapBean.LiveinfoBean, but it is a
     * separate type, and unlike the LiveShapBean version it is not Serializable.
     */
    public static class LiveinfoBean {
        private int live_id;
        private String live_name;
        private String live_portrait;
        private String live_fengmian;
        private int live_userid;
        private int live_addtime;
        private int live_state;

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public String getLive_name() {
            return live_name;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public String getLive_portrait() {
            return live_portrait;
        }

        public void setLive_portrait(String live_portrait) {
            this.live_portrait = live_portrait;
        }

        public String getLive_fengmian() {
            return live_fengmian;
        }

        public void setLive_fengmian(String live_fengmian) {
            this.live_fengmian = live_fengmian;
        }

        public int getLive_userid() {
            return live_userid;
        }

        public void setLive_userid(int live_userid) {
            this.live_userid = live_userid;
        }

        public int getLive_addtime() {
            return live_addtime;
        }

        public void setLive_addtime(int live_addtime) {
            this.live_addtime = live_addtime;
        }

        public int getLive_state() {
            return live_state;
        }

        public void setLive_state(int live_state) {
            this.live_state = live_state;
        }
    }

    /**
     * Unlike LiveShapBean.YijieshuBean, this type has no videoid, title or fengmian fields and is
     * not Serializable, so the two can't stand in for each other.
     */
    public static class YijieshuBean {
        /**
         * Declared first but read and written last, by getCount and setCount; it reads 0 until
         * set.
         */
        private int count;
        private int livelist_id;
        private int livelist_liveid;
        private int livelist_type;
        private int livelist_start;
        private int livelist_end;
        private int livelist_state;
        private int livelist_num;

        public int getLivelist_id() {
            return livelist_id;
        }

        public void setLivelist_id(int livelist_id) {
            this.livelist_id = livelist_id;
        }

        public int getLivelist_liveid() {
            return livelist_liveid;
        }

        public void setLivelist_liveid(int livelist_liveid) {
            this.livelist_liveid = livelist_liveid;
        }

        public int getLivelist_type() {
            return livelist_type;
        }

        public void setLivelist_type(int livelist_type) {
            this.livelist_type = livelist_type;
        }

        public int getLivelist_start() {
            return livelist_start;
        }

        public void setLivelist_start(int livelist_start) {
            this.livelist_start = livelist_start;
        }

        public int getLivelist_end() {
            return livelist_end;
        }

        public void setLivelist_end(int livelist_end) {
            this.livelist_end = livelist_end;
        }

        public int getLivelist_state() {
            return livelist_state;
        }

        public void setLivelist_state(int livelist_state) {
            this.livelist_state = livelist_state;
        }

        public int getLivelist_num() {
            return livelist_num;
        }

        public void setLivelist_num(int livelist_num) {
            this.livelist_num = livelist_num;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }
}
