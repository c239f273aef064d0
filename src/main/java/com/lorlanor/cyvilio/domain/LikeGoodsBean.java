/*
 * Holds the reply of the goods/like-goods request: code and message, plus a data object with a
 * size count and a list of ListBean goods entries. Every field is read through getters, and only
 * isLike and likeQuantity have setters, so those two are the only values callers can change on an
 * entry they hold.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * goods/like-goods
 */
public class LikeGoodsBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * size is a separate field from list, and nothing here keeps it equal to list.size().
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
            private String name;
            /**
             * price is kept as a String, so this class does no number parsing or arithmetic on it.
             */
            private String price;
            private String img;
            private int isLike;
            private int likeQuantity;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeQuantity() {
                return likeQuantity;
            }

            public void setLikeQuantity(int likeQuantity) {
                this.likeQuantity = likeQuantity;
            }
        }
    }
}
