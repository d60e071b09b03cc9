/*
 * A parsed city plus a client-side flag: first stays false until a caller sets it.
 */
package com.briroria.app.bean;

/**
 * A city of the city picker and of MainViewModel: a CityListBean entry, plus first, which marks
 * the first city of its initial letter (where the side bar letter jumps to).
 */
public class MyCityBean extends CityListBean.ListBean {

    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
