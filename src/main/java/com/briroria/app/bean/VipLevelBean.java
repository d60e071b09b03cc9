/*
 * Membership level from the response. level has a setter so the client can assign it after
 * parsing; the other fields are read-only.
 */
package com.briroria.app.bean;

/**
 * A membership level.
 */
public class VipLevelBean {

    private int level_id;
    private String level_bzj;
    private int is_close;
    private int level;

    public int getLevel_id() {
        return level_id;
    }

    public String getLevel_bzj() {
        return level_bzj;
    }

    public int getIs_close() {
        return is_close;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
