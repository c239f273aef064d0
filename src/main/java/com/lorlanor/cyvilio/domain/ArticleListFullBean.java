/*
 * Models the parsed full article list response: a code, a message and a DataBean with a size and a
 * list of ListBean articles. Each article carries author, video and count fields, a tag list and a
 * goods list. Unlike the home-screen model, none of these types is Parcelable, and apart from one
 * flag they are read only through getters.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * article/list-full (列表)
 */
public class ArticleListFullBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored as received, separate from list.size().
         */
        private int size;
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Does not implement Parcelable, so an article cannot be put into an Intent or Bundle as a
         * Parcelable.
         */
        public static class ListBean {

            private int id;
            private String title;
            private String description;
            private String detailImg;
            private String video;
            private int hasVideo;
            private int authorId;
            private String authorAvatar;
            private String authorNickname;
            private int isLike;
            private int likeQuantity;
            private int commentQuantity;
            private int viewQuantity;
            private List<TagListBean> tagList;
            private List<GoodsDtosBean> goodsDtos;
            /**
             * The only field here with a setter, so callers can change it on a held article; it
             * starts false unless the response sets it.
             */
            private boolean show;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getDetailImg() {
                return detailImg;
            }

            public String getVideo() {
                return video;
            }

            public int getHasVideo() {
                return hasVideo;
            }

            public int getAuthorId() {
                return authorId;
            }

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public String getAuthorNickname() {
                return authorNickname;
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

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public List<GoodsDtosBean> getGoodsDtos() {
                return goodsDtos;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            /**
             * A goods item linked to an article, with an id, a name and an image, exposed through
             * getters only.
             */
            public static class GoodsDtosBean {

                private int id;
                private String name;
                private String img;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }
            }

            /**
             * A tag here has only an id and a name, unlike the home-screen tag, which also has an
             * image.
             */
            public static class TagListBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
