/*
 * Models the parsed article list response for the home screen: a code and message, then a DataBean
 * with a size and a list of ListBean articles. Each article holds counters and a list of
 * TagListBean tags. ListBean and TagListBean are Parcelable, so an article can be passed between
 * screens with its tags, which are written inside the article's parcel as a typed list. The
 * counter setters let the counts be changed in place on a held article.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * article/list-full (首页)
 */
public class ArticleListBean {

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
         * size is stored as received and is not computed from list, so the two can differ.
         */
        private int size;
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Parcelable {

            private int id;
            private String title;
            private String description;
            private String detailImg;
            private int category;
            private int isLike;
            private int likeQuantity;
            private int shareQuantity;
            private int commentQuantity;
            private int viewQuantity;
            /**
             * Nested tags, parcelled through TagListBean.CREATOR.
             */
            private List<TagListBean> tagList;

            /**
             * Declared explicitly because the Parcel constructor below would otherwise remove the
             * implicit no-argument constructor.
             */
            public ListBean() {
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

            public String getDetailImg() {
                return detailImg;
            }

            public int getCategory() {
                return category;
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

            public int getShareQuantity() {
                return shareQuantity;
            }

            public void setShareQuantity(int shareQuantity) {
                this.shareQuantity = shareQuantity;
            }

            public int getCommentQuantity() {
                return commentQuantity;
            }

            public void setCommentQuantity(int commentQuantity) {
                this.commentQuantity = commentQuantity;
            }

            public int getViewQuantity() {
                return viewQuantity;
            }

            public void setViewQuantity(int viewQuantity) {
                this.viewQuantity = viewQuantity;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            /**
             * Returning 0 means the parcel carries no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is id, three strings, six ints, then the tag list. The Parcel
                // constructor must read in the same order, or every later field is misread. For
                // example, swapping title and description here without changing the reader would
                // swap them on the other side.
                dest.writeInt(this.id);
                dest.writeString(this.title);
                dest.writeString(this.description);
                dest.writeString(this.detailImg);
                dest.writeInt(this.category);
                dest.writeInt(this.isLike);
                dest.writeInt(this.likeQuantity);
                dest.writeInt(this.shareQuantity);
                dest.writeInt(this.commentQuantity);
                dest.writeInt(this.viewQuantity);
                // writeTypedList writes the count and then each tag through its own writeToParcel.
                // A null list is written as a marker and comes back as null from
                // createTypedArrayList.
                dest.writeTypedList(this.tagList);
            }

            protected ListBean(Parcel in) {
                this.id = in.readInt();
                this.title = in.readString();
                this.description = in.readString();
                this.detailImg = in.readString();
                this.category = in.readInt();
                this.isLike = in.readInt();
                this.likeQuantity = in.readInt();
                this.shareQuantity = in.readInt();
                this.commentQuantity = in.readInt();
                this.viewQuantity = in.readInt();
                // Reads the list back with TagListBean.CREATOR, matching the writeTypedList call
                // above.
                this.tagList = in.createTypedArrayList(TagListBean.CREATOR);
            }

            /**
             * Android finds this field by the name CREATOR to rebuild articles, for example from
             * an Intent extra or a parcelable list.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * One tag of an article with an id, a name and an image; only id and name have
             * setters.
             */
            public static class TagListBean implements Parcelable {

                private int id;
                private String name;
                private String img;

                public TagListBean() {
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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
                    // Written as an int, a string and a string; the Parcel constructor reads the
                    // same three in the same order.
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeString(this.img);
                }

                protected TagListBean(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.img = in.readString();
                }

                /**
                 * Used both by Android directly and by the article's createTypedArrayList to
                 * rebuild each tag.
                 */
                public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
                    @Override
                    public TagListBean createFromParcel(Parcel source) {
                        return new TagListBean(source);
                    }

                    @Override
                    public TagListBean[] newArray(int size) {
                        return new TagListBean[size];
                    }
                };
            }
        }
    }
}
