/*
 * Carries the reply shared by the login, profile update, social login and account binding requests
 * listed above. It has a code and message plus a DataBean with the user's id, token, profile
 * fields, binding states and the ids of liked articles, authors and goods. After the reply is
 * read, nickname and likeAuthorIds are the only fields with setters.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * login, user/update-info, wechat-login, user/bind-wechat, weibo-login, user/bind-weibo, user/bind-phone
 */
public class LoginBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String token;
        private String nickname;
        private String avatar;
        private String phone;
        /**
         * The binding states are plain ints, and this class gives no meaning to any particular
         * value.
         */
        private int isWechatBinded;
        private int isWeiboBinded;
        /**
         * The getters return these List objects themselves, so a change a caller makes to a
         * returned list shows up in this DataBean.
         */
        private List<Integer> likeArticleIds;
        private List<Integer> likeAuthorIds;
        private List<Integer> likeGoodsIds;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public int getIsWechatBinded() {
            return isWechatBinded;
        }

        public int getIsWeiboBinded() {
            return isWeiboBinded;
        }

        public List<Integer> getLikeArticleIds() {
            return likeArticleIds;
        }

        public List<Integer> getLikeAuthorIds() {
            return likeAuthorIds;
        }

        /**
         * Replaces the list reference instead of editing the old list, so a list fetched earlier
         * from getLikeAuthorIds still points at the old contents.
         */
        public void setLikeAuthorIds(List<Integer> likeAuthorIds) {
            this.likeAuthorIds = likeAuthorIds;
        }

        public List<Integer> getLikeGoodsIds() {
            return likeGoodsIds;
        }
    }
}
