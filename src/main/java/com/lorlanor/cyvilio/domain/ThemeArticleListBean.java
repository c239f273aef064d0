/*
 * Holds one theme article-list response: a code and message, a DataBean with a size and a list,
 * and one ListBean per article. The items carry the same fields as TagArticleListBean's items plus
 * a description. Only getters are declared, so nothing here changes a value.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * article/last-by-theme, article/hot-by-theme
 */
public class ThemeArticleListBean {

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
         * size is not derived from list; the two are kept side by side without any check.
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
            private String title;
            /**
             * description is the field that sets these items apart from the tag list items.
             */
            private String description;
            private String img;
            private int isLike;
            private int likeQuantity;
            private int commentQuantity;
            private int viewQuantity;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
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
