/*
 * Holds only a private code and message, with no methods.
 */
package com.lorlanor.cyvilio.domain;

/**
 * cover
 */
public class CoverBean {

    private int code;
    private String message;
}
