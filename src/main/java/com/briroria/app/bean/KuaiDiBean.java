/*
 * Request-side bean serialized for the delivery fee query: one shop's id and its goods lines, each
 * a goods id and count. It has only setters, and no specs or attributes are sent.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * The goods of one shop for the delivery fee (GET_KUAI_DI_FEI "goods"); Gson writes the field names as
 * the keys.
 */
public class KuaiDiBean {

    private int shopId;
    private List<ListBean> list;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private int count;

        public void setId(int id) {
            this.id = id;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
