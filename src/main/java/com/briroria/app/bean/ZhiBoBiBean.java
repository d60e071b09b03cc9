/*
 * Line of the coin account: id and count as strings, a description and a time. Multiply
 * livestream_time by 1000 for Java milliseconds, so 60 becomes 60000.
 */
package com.briroria.app.bean;

/**
 * A line of the live coin account; livestream_time in seconds.
 */
public class ZhiBoBiBean {

    private String livestream_id;
    private String livestream_count;
    private String livestream_info;
    private long livestream_time;

    public String getLivestream_id() {
        return livestream_id;
    }

    public String getLivestream_count() {
        return livestream_count;
    }

    public String getLivestream_info() {
        return livestream_info;
    }

    public long getLivestream_time() {
        return livestream_time;
    }
}
