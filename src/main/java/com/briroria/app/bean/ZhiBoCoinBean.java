/*
 * Coin package from the response plus a client-side select flag. The flag is false after parsing
 * and is changed with setSelect when a package is picked.
 */
package com.briroria.app.bean;

/**
 * A coin package for sale; select marks the one picked on screen.
 */
public class ZhiBoCoinBean {

    private int coin_id;
    private String coin_money;
    private String coin_num;
    private boolean select;

    public int getCoin_id() {
        return coin_id;
    }

    public String getCoin_money() {
        return coin_money;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
