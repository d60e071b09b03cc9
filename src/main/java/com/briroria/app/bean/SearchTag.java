/*
 * Holds only the keyword_name key, the keyword text offered as a tag.
 */
package com.briroria.app.bean;

/**
 * A search keyword offered on the search screen.
 */
public class SearchTag {

    private String keyword_name;

    public String getKeyword_name() {
        return keyword_name;
    }
}
