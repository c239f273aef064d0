/*
 * Holds the reply of the user/notice request: a code and message, plus a data object with a size
 * count and a list of notices. Each ListBean notice has an id, an int type, a title, an avatar, a
 * nickname and a createAt string, all read through getters only.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * user/notice
 */
public class NoticeListBean {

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
         * size comes separately from list and is never compared with list.size().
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

            private int id;
            /**
             * type is passed through as an int without interpretation, and createAt stays a string
             * with no date parsing here.
             */
            private int type;
            private String title;
            private String avatar;
            private String nickname;
            private String createAt;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreateAt() {
                return createAt;
            }
        }
    }
}
