/*
 * Task read from the response: id, name and icon address. It has only getters, and the field names
 * are the JSON keys.
 */
package com.briroria.app.bean;

/**
 * A task of the "拍拍赚" screen; its entries are PaiPaiSmallLeavel.
 */
public class PaiPaiBigLeavel {

    private int task_id;
    private String task_name;
    private String task_icon;

    public int getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getTask_icon() {
        return task_icon;
    }
}
