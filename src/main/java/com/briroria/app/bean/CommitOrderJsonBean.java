/*
 * Request-side bean that the client builds and serializes: one shop's id, a message in liuyan and
 * its goods lines. It has only setters, and its values are read by serialization.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * The goods of one shop in an order (ADD_NEW_ORDER "goods"); Gson writes the field names as the keys.
 */
public class CommitOrderJsonBean {

    private int shopId;
    private String liuyan;
    private List<ListBean> list;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setLiuyan(String liuyan) {
        this.liuyan = liuyan;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods line: the goods id, the count, and the specs and attr values chosen for it.
     */
    public static class ListBean {
        private int id;
        private int count;
        private int specs;
        private int attr;

        public void setId(int id) {
            this.id = id;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setSpecs(int specs) {
            this.specs = specs;
        }

        public void setAttr(int attr) {
            this.attr = attr;
        }
    }
}
