/*
 * Groups one LiveinfoBean with a yijieshu list and a typed weikaishi list, and everything in it
 * implements Serializable. Only the nested Yijieshu and Weikaishi getters do any work: each turns
 * a null videoid, title or fengmian into an empty string. All other accessors store or return
 * values and references unchanged, so the lists and liveinfo read null until set.
 */
package com.briroria.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and all three nested types implement Serializable, so the whole object graph can
 * be serialized as long as the lists stored are themselves serializable types.
 */
public class LiveShapBean  implements Serializable{
    private LiveinfoBean liveinfo;
    private List<YijieshuBean> yijieshu;
    /**
     * Typed as WeikaishiBean, unlike the wildcard List<?> in LiveNoteBean, so entries come back
     * already typed with no cast.
     */
    private List<WeikaishiBean> weikaishi;

    public LiveinfoBean getLiveinfo() {
        return liveinfo;
    }

    public void setLiveinfo(LiveinfoBean liveinfo) {
        this.liveinfo = liveinfo;
    }

    /**
     * Returns the stored list, not a copy, and returns null if setWeikaishi has not run; the
     * empty-string fallback applies only inside the entries.
     */
    public List<WeikaishiBean> getWeikaishi() {
        return weikaishi;
    }

    public void setWeikaishi(List<WeikaishiBean> weikaishi) {
        this.weikaishi = weikaishi;
    }

    public List<YijieshuBean> getYijieshu() {
        return yijieshu;
    }

    public void setYijieshu(List<YijieshuBean> yijieshu) {
        this.yijieshu = yijieshu;
    }

    /**
     * Same livelist_ fields as WeikaishiBean, plus count; the two are separate types, so a list of
     * one can't hold the other.
     */
    public static class YijieshuBean  implements Serializable{

        private int livelist_id;
        private int livelist_liveid;
        private int livelist_type;
        private int livelist_start;
        private int livelist_end;
        private int livelist_state;
        private int livelist_num;
        private String livelist_videoid;
        private String livelist_title;
        private String livelist_fengmian;
        /**
         * Only this entry type has count, and it reads 0 until setCount runs.
         */
        private int count;

        /**
         * Never returns null: with no stored value it returns "". A value set to null therefore
         * reads back as "" while the field stays null.
         */
        public String getLivelist_videoid() {
            return livelist_videoid==null?"":livelist_videoid;
        }

        /**
         * Stores the argument as given, null included; the substitution happens only when reading,
         * so the field itself can still be null.
         */
        public void setLivelist_videoid(String livelist_videoid) {
            this.livelist_videoid = livelist_videoid;
        }

        public String getLivelist_title() {
            return livelist_title==null?"":livelist_title;
        }

        public void setLivelist_title(String livelist_title) {
            this.livelist_title = livelist_title;
        }

        /**
         * Same null-to-empty rule as the videoid and title getters; for example, after
         * setLivelist_fengmian(null) this returns "".
         */
        public String getLivelist_fengmian() {
            return livelist_fengmian==null?"":livelist_fengmian;
        }

        public void setLivelist_fengmian(String livelist_fengmian) {
            this.livelist_fengmian = livelist_fengmian;
        }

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

    /**
     * Has the ten fields of YijieshuBean except count, and applies the same null-to-empty rule in
     * its three String getters.
     */
    public static class WeikaishiBean  implements Serializable{

        private int livelist_id;
        private int livelist_liveid;
        private int livelist_type;
        private int livelist_start;
        private int livelist_end;
        private int livelist_state;
        private int livelist_num;
        private String livelist_videoid;
        private String livelist_title;
        private String livelist_fengmian;

        /**
         * Returns "" instead of null, so an unset videoid can be tested with isEmpty() and needs
         * no null check.
         */
        public String getLivelist_videoid() {
            return livelist_videoid==null?"":livelist_videoid;
        }

        public void setLivelist_videoid(String livelist_videoid) {
            this.livelist_videoid = livelist_videoid;
        }

        /**
         * Like the videoid getter, this returns "" when the stored title is null and the stored
         * value otherwise.
         */
        public String getLivelist_title() {
            return livelist_title==null?"":livelist_title;
        }

        public void setLivelist_title(String livelist_title) {
            this.livelist_title = livelist_title;
        }

        public String getLivelist_fengmian() {
            return livelist_fengmian==null?"":livelist_fengmian;
        }

        public void setLivelist_fengmian(String livelist_fengmian) {
            this.livelist_fengmian = livelist_fengmian;
        }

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

    }

    /**
     * Its String getters have no null fallback, unlike the entry types above, so live_name,
     * live_portrait and live_fengmian read null until set.
     */
    public static class LiveinfoBean  implements Serializable{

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

        /**
         * Returns null when unset; callers that show this text must handle null themselves.
         */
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
}
