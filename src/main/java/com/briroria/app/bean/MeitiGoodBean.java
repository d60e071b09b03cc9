/*
 * Plain holder for two public strings, a name and a url.
 */
package com.briroria.app.bean;

public class MeitiGoodBean {
    public String name;
    public String url;
}
