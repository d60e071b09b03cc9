/*
 * Holds two lists, one of SpecsBean and one of AttrBean, each a nested static class with its own
 * id, name and shop id fields and a similar group of multiple_ fields. Each nested item also has
 * an isSelect flag that starts false and is changed only through setSelect, so selection state
 * lives on the items themselves. The outer getters hand back the stored list references directly,
 * so edits to a returned list or to its items are visible through this object.
 */
package com.briroria.app.bean;

import java.util.List;

public class SpecsAttrBean {
    /**
     * Null until setSpecs is called; getSpecs then returns that same list, not a copy.
     */
    private List<SpecsBean> specs;
    private List<AttrBean> attr;

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    /**
     * Stores the reference as given, including null, so later changes to the passed list show up
     * here.
     */
    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    public List<AttrBean> getAttr() {
        return attr;
    }

    public void setAttr(List<AttrBean> attr) {
        this.attr = attr;
    }

    /**
     * Carries specs_ fields next to multiple_ fields; the two groups are set independently, and
     * nothing checks that they agree.
     */
    public static class SpecsBean {
        private int specs_id;
        private String specs_name;
        private int specs_shopid;

        private int multiple_id;
        private int multiple_pid;
        private int multiple_specs;
        private int multiple_attid;
        /**
         * Money values are kept as Strings, so any sum or comparison needs the caller to parse
         * them.
         */
        private String multiple_money;
        private String multiple_dmoney;
        private int multiple_count;

        /**
         * False on construction, and only setSelect changes it.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getMultiple_id() {
            return multiple_id;
        }

        public void setMultiple_id(int multiple_id) {
            this.multiple_id = multiple_id;
        }

        public int getMultiple_pid() {
            return multiple_pid;
        }

        public void setMultiple_pid(int multiple_pid) {
            this.multiple_pid = multiple_pid;
        }

        public int getMultiple_specs() {
            return multiple_specs;
        }

        public void setMultiple_specs(int multiple_specs) {
            this.multiple_specs = multiple_specs;
        }

        public int getMultiple_attid() {
            return multiple_attid;
        }

        public void setMultiple_attid(int multiple_attid) {
            this.multiple_attid = multiple_attid;
        }

        public String getMultiple_money() {
            return multiple_money;
        }

        public void setMultiple_money(String multiple_money) {
            this.multiple_money = multiple_money;
        }

        /**
         * Turns an unset or null value into an empty string: after setMultiple_dmoney(null) this
         * returns "" rather than null, while getMultiple_money has no such guard.
         */
        public String getMultiple_dmoney() {
            return multiple_dmoney == null ? "" : multiple_dmoney;
        }

        public void setMultiple_dmoney(String multiple_dmoney) {
            this.multiple_dmoney = multiple_dmoney;
        }

        /**
         * Returns the stored count unchanged, with no stock or limit logic applied here.
         */
        public int getMultiple_count() {
            return multiple_count;
        }

        public void setMultiple_count(int multiple_count) {
            this.multiple_count = multiple_count;
        }

        public int getSpecs_id() {
            return specs_id;
        }

        public void setSpecs_id(int specs_id) {
            this.specs_id = specs_id;
        }

        public String getSpecs_name() {
            return specs_name;
        }

        public void setSpecs_name(String specs_name) {
            this.specs_name = specs_name;
        }

        public int getSpecs_shopid() {
            return specs_shopid;
        }

        public void setSpecs_shopid(int specs_shopid) {
            this.specs_shopid = specs_shopid;
        }
    }

    /**
     * Mirrors SpecsBean with attribute_ fields in place of specs_, but has no multiple_dmoney
     * field.
     */
    public static class AttrBean {
        private int attribute_id;
        private String attribute_name;
        private int attribute_shopid;

        private int multiple_id;
        private int multiple_pid;
        private int multiple_specs;
        private int multiple_attid;
        private String multiple_money;
        /**
         * Plain int with no lower bound; when unset it reads 0.
         */
        private int multiple_count;

        /**
         * Separate from the flag on SpecsBean, so selecting an attribute does not touch any spec.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getMultiple_id() {
            return multiple_id;
        }

        public void setMultiple_id(int multiple_id) {
            this.multiple_id = multiple_id;
        }

        public int getMultiple_pid() {
            return multiple_pid;
        }

        public void setMultiple_pid(int multiple_pid) {
            this.multiple_pid = multiple_pid;
        }

        public int getMultiple_specs() {
            return multiple_specs;
        }

        public void setMultiple_specs(int multiple_specs) {
            this.multiple_specs = multiple_specs;
        }

        public int getMultiple_attid() {
            return multiple_attid;
        }

        public void setMultiple_attid(int multiple_attid) {
            this.multiple_attid = multiple_attid;
        }

        /**
         * Returns null when unset, unlike SpecsBean.getMultiple_dmoney.
         */
        public String getMultiple_money() {
            return multiple_money;
        }

        public void setMultiple_money(String multiple_money) {
            this.multiple_money = multiple_money;
        }

        public int getMultiple_count() {
            return multiple_count;
        }

        public void setMultiple_count(int multiple_count) {
            this.multiple_count = multiple_count;
        }

        public int getAttribute_id() {
            return attribute_id;
        }

        public void setAttribute_id(int attribute_id) {
            this.attribute_id = attribute_id;
        }

        public String getAttribute_name() {
            return attribute_name;
        }

        public void setAttribute_name(String attribute_name) {
            this.attribute_name = attribute_name;
        }

        public int getAttribute_shopid() {
            return attribute_shopid;
        }

        public void setAttribute_shopid(int attribute_shopid) {
            this.attribute_shopid = attribute_shopid;
        }
    }
}
