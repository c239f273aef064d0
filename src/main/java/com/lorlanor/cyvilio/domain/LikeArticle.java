package com.lorlanor.cyvilio.domain;

/**
 * article/like, article/unlike, article/comment, article/comment-like,
 * article/comment-unlike, article/share, goods/share, goods/like, goods/unlike
 * data 为新的数量
 */
public class LikeArticle {

    private int code;
    private String message;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
