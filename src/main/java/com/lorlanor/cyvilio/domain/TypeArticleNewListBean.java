/*
 * Stores just a response code and message, and declares no accessors.
 */
package com.lorlanor.cyvilio.domain;

/**
 * article/types
 */
public class TypeArticleNewListBean {

    private int code;
    private String message;
}
