/*
 * Plain data holder; content is the text that JDAdvertAdapter shows, and the adapter never reads
 * id.
 */
package com.briroria.app.ui.views.advertswitcher.jd;

/**
 * One headline of the news ticker: the news id and its title.
 */
public class JDAdvert {
    private long id;
    private String content;

    public JDAdvert() {
    }

    public JDAdvert(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
