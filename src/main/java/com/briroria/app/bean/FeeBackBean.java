/*
 * Holds one fktype_ record and, beside it, an isSelect flag that is not one of the fktype_ fields.
 * Getters return fields as stored, with null for unset Strings.
 */
package com.briroria.app.bean;

public class FeeBackBean {

    /**
     * Starts false and changes only through setSelect. Under JavaBean naming, isSelect and
     * setSelect expose this flag as a property named select.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private int fktype_id;
    private String fktype_name;
    private int fktype_sort;

    public int getFktype_id() {
        return fktype_id;
    }

    public void setFktype_id(int fktype_id) {
        this.fktype_id = fktype_id;
    }

    public String getFktype_name() {
        return fktype_name;
    }

    public void setFktype_name(String fktype_name) {
        this.fktype_name = fktype_name;
    }

    public int getFktype_sort() {
        return fktype_sort;
    }

    public void setFktype_sort(int fktype_sort) {
        this.fktype_sort = fktype_sort;
    }
}
