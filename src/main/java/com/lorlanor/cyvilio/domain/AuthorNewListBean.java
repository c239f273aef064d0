/*
 * Wraps a code and message around a flat list of author entries rather than an object holding a
 * list. getData() is the only getter on the outer type, so code and message cannot be read through
 * this class.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * author/authors
 */
public class AuthorNewListBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String avatar;
        private String nickname;
        private String sign;
        private String backgroundImg;
        private int isLike;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public int getIsLike() {
            return isLike;
        }

        /**
         * This is the only setter on an entry, and it changes isLike in place.
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }
    }
}
