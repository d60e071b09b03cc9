/*
 * Three-level region tree read from the response: a province holds its cities in sub, and each
 * city holds its districts in its own sub. Fields have only getters and their names are the JSON
 * keys, so renaming one stops it being filled. A sub list is null when its key is absent.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * Province of the region tree (GET_CITY_ADDRESS): its cities in sub, each with its districts.
 */
public class AddressCityBean {

    private int id;
    private String name;
    private List<SubBeanX> sub;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubBeanX> getSub() {
        return sub;
    }

    /**
     * City.
     */
    public static class SubBeanX {
        private int id;
        private String name;
        private List<SubBean> sub;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * District.
         */
        public static class SubBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
