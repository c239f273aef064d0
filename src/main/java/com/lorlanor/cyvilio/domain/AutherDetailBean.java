/*
 * Holds a code, a message and one nested data object with four string fields. Only the data object
 * and its fields have getters, so code and message cannot be read through this class.
 */
package com.lorlanor.cyvilio.domain;

/**
 * author/detail
 */
public class AutherDetailBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String sign;
        private String backgroundImg;
        private String video;

        public String getAvatar() {
            return avatar;
        }

        public String getSign() {
            return sign;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getVideo() {
            return video;
        }
    }
}
