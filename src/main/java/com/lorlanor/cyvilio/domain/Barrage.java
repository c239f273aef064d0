/*
 * Holds a nickname, content and avatar that the constructor sets once; there are no setters, so
 * the values stay fixed. The constructor takes nulls without any check.
 */
package com.lorlanor.cyvilio.domain;

/**
 * 弹幕: 文章的一条评论
 */
public class Barrage {

    private String nickname;
    private String content;
    private String avatar;

    public Barrage(String nickname, String content, String avatar) {
        this.nickname = nickname;
        this.content = content;
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }
}
