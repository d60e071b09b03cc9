/*
 * Notice read from the response: id, title, text, image address and time. Multiply notice_addtime
 * by 1000 for Java milliseconds; a missing key leaves it at 0.
 */
package com.briroria.app.bean;

/**
 * A system notice; notice_addtime in seconds.
 */
public class SystemNotice {

    private int notice_id;
    private String notice_title;
    private String notice_info;
    private String notice_img;
    private long notice_addtime;

    public int getNotice_id() {
        return notice_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_info() {
        return notice_info;
    }

    public String getNotice_img() {
        return notice_img;
    }

    public long getNotice_addtime() {
        return notice_addtime;
    }
}
