/*
 * Holds the reply of the user/msg request: a code and message, plus a data object with a size
 * count and a list of entries. Each entry has a type, avatar, nickname, content and createAt
 * string, and the classes only have getters.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * user/msg
 */
public class MessageListBean {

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

        /**
         * size arrives separately from list and is not checked against list.size().
         */
        private int size;
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * type is an int that this class passes through without interpreting it, and createAt
             * stays a raw string with no date parsing.
             */
            private int type;
            private String avatar;
            private String nickname;
            private String content;
            private String createAt;

            public int getType() {
                return type;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getCreateAt() {
                return createAt;
            }
        }
    }
}
