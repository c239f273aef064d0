/*
 * Keeps only a response code and message, with no accessors declared.
 */
package com.lorlanor.cyvilio.domain;

/**
 * article/tages
 */
public class TagsTypeBean {

    private int code;
    private String message;
}
