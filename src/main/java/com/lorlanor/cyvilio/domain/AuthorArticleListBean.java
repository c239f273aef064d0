/*
 * Wraps a code and message around a data object that holds an author record, a size count and a
 * list of article entries. Callers reach entries through getData() then getList(). Each getter
 * returns the stored reference as is, and nothing in these classes assigns data, author or list,
 * so any step on that path can return null.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * author/articles
 */
public class AuthorArticleListBean {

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

        private AuthorBean author;
        /**
         * size is stored apart from list, and nothing here ties it to list.size(), so the two can
         * differ.
         */
        private int size;
        private List<ListBean> list;

        public AuthorBean getAuthor() {
            return author;
        }

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class AuthorBean {

            private String backgroundImg;

            public String getBackgroundImg() {
                return backgroundImg;
            }
        }

        /**
         * One article entry. setIsLike and setLikeQuantity are its only setters, so isLike and
         * likeQuantity are the only fields that can change once the object exists; nothing links
         * the two, so changing one leaves the other as it was.
         */
        public static class ListBean {

            private int id;
            private String title;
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

            public int getCommentQuantity() {
                return commentQuantity;
            }

            public int getViewQuantity() {
                return viewQuantity;
            }
        }
    }
}
