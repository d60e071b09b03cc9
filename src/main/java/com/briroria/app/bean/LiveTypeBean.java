/*
 * Holds one liveclass_ record plus a boolean selection flag, all as mutable fields with plain
 * accessors.
 */
package com.briroria.app.bean;

public class LiveTypeBean {

    /**
     * The one field without the liveclass_ prefix; it reads false until setSelect(true) runs, and
     * its accessors are named isSelect and setSelect.
     */
    private boolean isSelect;
    private int liveclass_id;
    private String liveclass_name;
    private int liveclass_sort;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getLiveclass_id() {
        return liveclass_id;
    }

    public void setLiveclass_id(int liveclass_id) {
        this.liveclass_id = liveclass_id;
    }

    public String getLiveclass_name() {
        return liveclass_name;
    }

    public void setLiveclass_name(String liveclass_name) {
        this.liveclass_name = liveclass_name;
    }

    public int getLiveclass_sort() {
        return liveclass_sort;
    }

    public void setLiveclass_sort(int liveclass_sort) {
        this.liveclass_sort = liveclass_sort;
    }
}
