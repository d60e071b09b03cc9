/*
 * Client-built benefit item: a display name and an icon resource id, both set once in the
 * constructor.
 */
package com.briroria.app.bean;

/**
 * A benefit shown on the membership page: its name and icon.
 */
public class VipItemBean {

    public String name;
    public int resId;

    public VipItemBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
