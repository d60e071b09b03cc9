/*
 * Pairs a type String with a choose flag. Both are set by the constructor and stay public, so they
 * can be changed later.
 */
package com.briroria.app.bean;

public class FunctionBean {
    public String type;
    public boolean choose;

    public FunctionBean(String type, boolean choose) {
        this.type = type;
        this.choose = choose;
    }
}
