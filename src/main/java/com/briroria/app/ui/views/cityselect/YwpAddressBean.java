/*
 * Stores three flat lists rather than a tree. The hierarchy exists only through p matching a
 * parent's i, which AddressPickerView resolves level by level when a list is shown. The getters
 * return the stored lists themselves, and the picker reads them again on every level change.
 */
package com.briroria.app.ui.views.cityselect;

import java.util.List;

/**
 * Flat province, city and district lists for AddressPickerView; each item names its parent's id
 * in p ("0" for provinces).
 */
public class YwpAddressBean {
    private List<AddressItemBean> province;
    private List<AddressItemBean> city;
    private List<AddressItemBean> district;

    public List<AddressItemBean> getProvince() {
        return province;
    }

    public void setProvince(List<AddressItemBean> province) {
        this.province = province;
    }

    public List<AddressItemBean> getCity() {
        return city;
    }

    public void setCity(List<AddressItemBean> city) {
        this.city = city;
    }

    public List<AddressItemBean> getDistrict() {
        return district;
    }

    public void setDistrict(List<AddressItemBean> district) {
        this.district = district;
    }

    /**
     * Short field names are used as they stand. equals is not overridden, so the picker compares
     * items by object identity.
     */
    public static class AddressItemBean {
        private String i;   //id
        private String n;   //名称
        private String p;   //上级 id

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }
    }
}
