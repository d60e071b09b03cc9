/*
 * Holds one ketclass record with an id, a name and an int type field, plus a list of nested
 * ListBean entries. Each entry carries a ketang_ title, description, image and info text, and two
 * int fields. Both levels are mutable holders with plain getters and setters. No getter replaces
 * null, so unset Strings and the list come back null.
 */
package com.briroria.app.bean;

import java.util.List;

public class ClassContentBean {

    private int ketclass_id;
    private String ketclass_name;
    private int ketclass_istype;
    /**
     * Null until setList is called. The getter and setter pass this same reference in and out
     * without copying it.
     */
    private List<ListBean> list;

    public int getKetclass_id() {
        return ketclass_id;
    }

    public void setKetclass_id(int ketclass_id) {
        this.ketclass_id = ketclass_id;
    }

    public String getKetclass_name() {
        return ketclass_name;
    }

    public void setKetclass_name(String ketclass_name) {
        this.ketclass_name = ketclass_name;
    }

    public int getKetclass_istype() {
        return ketclass_istype;
    }

    public void setKetclass_istype(int ketclass_istype) {
        this.ketclass_istype = ketclass_istype;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can exist and be built without any outer ClassContentBean.
     */
    public static class ListBean {

        private int ketang_id;
        private int ketang_type;
        private String ketang_title;
        private String ketang_describe;
        private String ketang_image;
        private String ketang_info;
        /**
         * ketang_addtime is an int, so a missing value and a real 0 both read as 0 and cannot be
         * told apart.
         */
        private int ketang_addtime;
        /**
         * No increment method exists here, so any change to ketang_click goes through
         * setKetang_click with the full new value.
         */
        private int ketang_click;

        public int getKetang_id() {
            return ketang_id;
        }

        public void setKetang_id(int ketang_id) {
            this.ketang_id = ketang_id;
        }

        public int getKetang_type() {
            return ketang_type;
        }

        public void setKetang_type(int ketang_type) {
            this.ketang_type = ketang_type;
        }

        public String getKetang_title() {
            return ketang_title;
        }

        public void setKetang_title(String ketang_title) {
            this.ketang_title = ketang_title;
        }

        public String getKetang_describe() {
            return ketang_describe;
        }

        public void setKetang_describe(String ketang_describe) {
            this.ketang_describe = ketang_describe;
        }

        public String getKetang_image() {
            return ketang_image;
        }

        public void setKetang_image(String ketang_image) {
            this.ketang_image = ketang_image;
        }

        public String getKetang_info() {
            return ketang_info;
        }

        public void setKetang_info(String ketang_info) {
            this.ketang_info = ketang_info;
        }

        public int getKetang_addtime() {
            return ketang_addtime;
        }

        public void setKetang_addtime(int ketang_addtime) {
            this.ketang_addtime = ketang_addtime;
        }

        public int getKetang_click() {
            return ketang_click;
        }

        public void setKetang_click(int ketang_click) {
            this.ketang_click = ketang_click;
        }
    }
}
