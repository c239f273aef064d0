/*
 * Keeps a WeChat user's nickname and head image url, exposed through getters only.
 */
package com.lorlanor.cyvilio.domain;

/**
 * 微信 sns/userinfo
 */
public class WechatBean {

    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
