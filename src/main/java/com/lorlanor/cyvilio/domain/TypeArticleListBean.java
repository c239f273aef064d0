/*
 * Holds one article-by-type response in the same code, message, data and list shape as the other
 * list beans. Getters exist only on ListBean, for the title, image, like flag and the three
 * counts; the outer fields, size, list and each item's id have none, so they cannot be read
 * through this class.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * article/list-by-type
 */
public class TypeArticleListBean {

    private int code;
    private String message;
    private DataBean data;

    public static class DataBean {

        private int size;
        private List<ListBean> list;

        public static class ListBean {

            private int id;
            private String title;
            private String img;
            private int isLike;
            private int likeQuantity;
            private int commentQuantity;
            private int viewQuantity;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public int getIsLike() {
                return isLike;
            }

            public int getLikeQuantity() {
                return likeQuantity;
            }

            public int getCommentQuantity() {
                return commentQuantity;
            }

            public int getViewQuantity() {
                return viewQuantity;
            }
        }
    }
}
