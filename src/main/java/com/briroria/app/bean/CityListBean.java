/*
 * Response holding a city list, where each ListBean is one city with its id, name, initial letter,
 * description and city_tuijian value. The field names are the JSON keys, so renaming a field
 * breaks parsing.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * Cities of one initial letter (GET_CITY_LIST).
 */
public class CityListBean {

    /**
     * Null when the response omits the list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Setters let entries, including MyCityBean ones, be filled or changed on the client as well
     * as parsed.
     */
    public static class ListBean {
        private int id;
        private int city_id;
        private String city_name;
        /**
         * The letter cities are grouped by; MyCityBean.first marks the first city of each group.
         */
        private String city_initial;
        private String city_depict;
        private int city_tuijian;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCity_initial() {
            return city_initial;
        }

        public void setCity_initial(String city_initial) {
            this.city_initial = city_initial;
        }

        public String getCity_depict() {
            return city_depict;
        }

        public void setCity_depict(String city_depict) {
            this.city_depict = city_depict;
        }

        public int getCity_tuijian() {
            return city_tuijian;
        }

        public void setCity_tuijian(int city_tuijian) {
            this.city_tuijian = city_tuijian;
        }
    }
}
