/*
 * Holds the reply of the search/words request, where data is a plain list of strings with no
 * wrapper object.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * search/words
 */
public class SearchWordsBean {

    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
