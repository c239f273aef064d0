/*
 * Carries a code, a message and an untyped data payload, so callers have to cast getData() to
 * whatever type they expect.
 */
package com.lorlanor.cyvilio.domain;

/**
 * get-verify-code, feedback/add, file/get-token, author/like, author/unlike
 */
public class CodeBean {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
