/*
 * Holds six public String fields, read and written directly, without accessors.
 */
package com.briroria.app.bean;

public class RedPocketBean {

    public String id;
    public String rain_time;
    public String effective;
    public String sprice;
    public String start_time;
    public String end_time;

}
