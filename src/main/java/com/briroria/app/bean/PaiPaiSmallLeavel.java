/*
 * Holds one list entry as a mutable bean of seven fields, each with a getter and setter that store
 * and return the value without checks.
 */
package com.briroria.app.bean;

public class PaiPaiSmallLeavel {

    /**
     * task_name is the only text field, so it stays null until set, while the six int fields
     * default to 0.
     */
    private String task_name;
    private int tasklist_id;
    private int tasklist_taskid;
    private String tasklist_title;
    /**
     * tasklist_min and tasklist_max are set independently with no ordering enforced between them,
     * so a caller reading both must handle any pair of values.
     */
    private int tasklist_min;
    private int tasklist_max;
    private int tasklist_sort;

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public int getTasklist_id() {
        return tasklist_id;
    }

    public void setTasklist_id(int tasklist_id) {
        this.tasklist_id = tasklist_id;
    }

    public int getTasklist_taskid() {
        return tasklist_taskid;
    }

    public void setTasklist_taskid(int tasklist_taskid) {
        this.tasklist_taskid = tasklist_taskid;
    }

    public String getTasklist_title() {
        return tasklist_title;
    }

    public void setTasklist_title(String tasklist_title) {
        this.tasklist_title = tasklist_title;
    }

    public int getTasklist_min() {
        return tasklist_min;
    }

    public void setTasklist_min(int tasklist_min) {
        this.tasklist_min = tasklist_min;
    }

    public int getTasklist_max() {
        return tasklist_max;
    }

    public void setTasklist_max(int tasklist_max) {
        this.tasklist_max = tasklist_max;
    }

    public int getTasklist_sort() {
        return tasklist_sort;
    }

    public void setTasklist_sort(int tasklist_sort) {
        this.tasklist_sort = tasklist_sort;
    }
}
