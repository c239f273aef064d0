/*
 * Holds the reply of the article/detail request. One DataBean groups the article's detail with
 * lists of the author's other articles, related goods, comments and tip articles. DetailBean,
 * AuthorArticlesBean and GoodsBean implement Parcelable so they can be passed between Android
 * components, while CommentsBean and TipArticlesBean cannot. Each Parcelable class writes and
 * reads its fields in one fixed order. DetailBean's like flags and its like, comment and share
 * counts can be changed through setters after the reply is read.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * article/detail
 */
public class ProductDetailBean {

    /**
     * Only code and data have getters in this class, so message can't be read from outside.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The lists have no initial value, so each stays null until something assigns it, and callers
     * should check for null before iterating.
     */
    public static class DataBean {

        private DetailBean detail;
        private List<AuthorArticlesBean> authorArticles;
        private List<GoodsBean> goods;
        private List<CommentsBean> comments;
        private List<TipArticlesBean> tipArticles;

        public DetailBean getDetail() {
            return detail;
        }

        public List<AuthorArticlesBean> getAuthorArticles() {
            return authorArticles;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<TipArticlesBean> getTipArticles() {
            return tipArticles;
        }

        /**
         * One of the author's other articles, with an id, title and image plus its like state and
         * its like, comment and view counts.
         */
        public static class AuthorArticlesBean implements Parcelable {

            private int id;
            private String title;
            private String img;
            /**
             * isLike and the three counts are ints, so they go through writeInt and readInt.
             */
            private int isLike;
            private int likeQuantity;
            private int commentQuantity;
            private int viewQuantity;

            /**
             * The empty constructor builds an instance without a Parcel.
             */
            public AuthorArticlesBean() {
            }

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

            public int getLikeQuantity() {
                return likeQuantity;
            }

            public int getCommentQuantity() {
                return commentQuantity;
            }

            public int getViewQuantity() {
                return viewQuantity;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.title);
                dest.writeString(this.img);
                dest.writeInt(this.isLike);
                dest.writeInt(this.likeQuantity);
                dest.writeInt(this.commentQuantity);
                dest.writeInt(this.viewQuantity);
            }

            /**
             * Reads the seven values back in writeToParcel's order.
             */
            protected AuthorArticlesBean(Parcel in) {
                this.id = in.readInt();
                this.title = in.readString();
                this.img = in.readString();
                this.isLike = in.readInt();
                this.likeQuantity = in.readInt();
                this.commentQuantity = in.readInt();
                this.viewQuantity = in.readInt();
            }

            /**
             * Android uses this public CREATOR to rebuild AuthorArticlesBean instances and arrays
             * from a Parcel.
             */
            public static final Creator<AuthorArticlesBean> CREATOR = new Creator<AuthorArticlesBean>() {
                @Override
                public AuthorArticlesBean createFromParcel(Parcel source) {
                    return new AuthorArticlesBean(source);
                }

                @Override
                public AuthorArticlesBean[] newArray(int size) {
                    return new AuthorArticlesBean[size];
                }
            };
        }

        /**
         * Comments are plain data without Parcelable, so as they stand they can't be put into an
         * Intent or Bundle as Parcelables.
         */
        public static class CommentsBean {

            private String avatar;
            private String nickname;
            private String content;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * The main article record. It holds the article's own fields, then the author's id,
         * nickname, avatar, sign and background image, then the two like flags and three counts.
         */
        public static class DetailBean implements Parcelable {

            private int id;
            private String title;
            private String description;
            private String contentUrl;
            private String goodsImg;
            private int authorId;
            private String authorNickname;
            private String authorAvatar;
            private String authorSign;
            private String authorBackgroundImg;
            /**
             * isAuthorLike and isLike are separate int flags, one for the author and one for the
             * article, and each has its own setter.
             */
            private int isAuthorLike;
            private int isLike;
            private int likeQuantity;
            private int commentQuantity;
            private int shareQuantity;

            public DetailBean() {
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public int getAuthorId() {
                return authorId;
            }

            public String getAuthorNickname() {
                return authorNickname;
            }

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public String getAuthorSign() {
                return authorSign;
            }

            public String getAuthorBackgroundImg() {
                return authorBackgroundImg;
            }

            public int getIsAuthorLike() {
                return isAuthorLike;
            }

            /**
             * Sets the author like flag on this object only; nothing else is updated here.
             */
            public void setIsAuthorLike(int isAuthorLike) {
                this.isAuthorLike = isAuthorLike;
            }

            public int getIsLike() {
                return isLike;
            }

            /**
             * Sets the article like flag; it is not tied to likeQuantity, so a caller changing one
             * has to update the other.
             */
            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            /**
             * Changing a count affects only this object, and a Parcel written earlier keeps the
             * old value.
             */
            public void setLikeQuantity(int likeQuantity) {
                this.likeQuantity = likeQuantity;
            }

            public void setCommentQuantity(int commentQuantity) {
                this.commentQuantity = commentQuantity;
            }

            public void setShareQuantity(int shareQuantity) {
                this.shareQuantity = shareQuantity;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.title);
                dest.writeString(this.description);
                dest.writeString(this.contentUrl);
                dest.writeString(this.goodsImg);
                dest.writeInt(this.authorId);
                dest.writeString(this.authorNickname);
                dest.writeString(this.authorAvatar);
                dest.writeString(this.authorSign);
                dest.writeString(this.authorBackgroundImg);
                dest.writeInt(this.isAuthorLike);
                dest.writeInt(this.isLike);
                dest.writeInt(this.likeQuantity);
                dest.writeInt(this.commentQuantity);
                dest.writeInt(this.shareQuantity);
            }

            /**
             * Reads the fields back in writeToParcel's order, and readString returns null wherever
             * null was written.
             */
            protected DetailBean(Parcel in) {
                this.id = in.readInt();
                this.title = in.readString();
                this.description = in.readString();
                this.contentUrl = in.readString();
                this.goodsImg = in.readString();
                this.authorId = in.readInt();
                this.authorNickname = in.readString();
                this.authorAvatar = in.readString();
                this.authorSign = in.readString();
                this.authorBackgroundImg = in.readString();
                this.isAuthorLike = in.readInt();
                this.isLike = in.readInt();
                this.likeQuantity = in.readInt();
                this.commentQuantity = in.readInt();
                this.shareQuantity = in.readInt();
            }

            /**
             * Android looks up this public static CREATOR by name to rebuild DetailBean instances
             * and arrays when reading a Parcel.
             */
            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel source) {
                    return new DetailBean(source);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };
        }

        /**
         * A related goods item with an id, a name, a String price and an image, all four of which
         * are included in the Parcel.
         */
        public static class GoodsBean implements Parcelable {

            private int id;
            private String name;
            private String price;
            private String img;

            public GoodsBean() {
            }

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.price);
                dest.writeString(this.img);
            }

            protected GoodsBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.price = in.readString();
                this.img = in.readString();
            }

            /**
             * Android uses this public CREATOR to rebuild goods items and arrays from a Parcel;
             * newArray leaves every slot null.
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }

        /**
         * Tip article entries hold only an id, a title and an image, with getters and without
         * Parcelable support.
         */
        public static class TipArticlesBean {

            private int id;
            private String title;
            private String img;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
