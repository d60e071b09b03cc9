/*
 * Pairs an id and a name with a select flag that callers can toggle, plus a shyy_isdel int that no
 * constructor sets.
 */
package com.briroria.app.bean;

public class ShouHouReason {
    private int shyy_id;
    private String shyy_name;
    private int shyy_isdel;
    private boolean isSelect;

    public ShouHouReason() {
    }

    /**
     * Sets every field except shyy_isdel, which stays 0.
     */
    public ShouHouReason(int shyy_id, String shyy_name, boolean isSelect) {
        this.shyy_id = shyy_id;
        this.shyy_name = shyy_name;
        this.isSelect = isSelect;
    }

    /**
     * Leaves isSelect false and shyy_isdel 0, the Java defaults.
     */
    public ShouHouReason(int shyy_id, String shyy_name) {
        this.shyy_id = shyy_id;
        this.shyy_name = shyy_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only the flag changes; the id and name stay as they were.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getShyy_id() {
        return shyy_id;
    }

    public void setShyy_id(int shyy_id) {
        this.shyy_id = shyy_id;
    }

    public String getShyy_name() {
        return shyy_name;
    }

    public void setShyy_name(String shyy_name) {
        this.shyy_name = shyy_name;
    }

    public int getShyy_isdel() {
        return shyy_isdel;
    }

    public void setShyy_isdel(int shyy_isdel) {
        this.shyy_isdel = shyy_isdel;
    }
}
