/*
 * Wraps a code and message around a data object that holds a size and a list of comment entries.
 * Only the entry type is Android Parcelable, so single comments can be passed through a Parcel
 * while the outer types cannot. The entry's two setters let isLike and likeQuantity change after
 * it is built, and writeToParcel sends the current values.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * article/comment-list
 */
public class CommentListBean {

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
         * size is kept apart from list and is not checked against list.size() here.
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
         * The public no-argument constructor leaves the strings null and the numbers zero; the
         * protected one exists for CREATOR.
         */
        public static class ListBean implements Parcelable {

            private int id;
            private String avatar;
            private String nickname;
            private String parentNickname;
            private String content;
            private String createAt;
            private int isLike;
            private int likeQuantity;

            public ListBean() {
            }

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getParentNickname() {
                return parentNickname;
            }

            public String getContent() {
                return content;
            }

            public String getCreateAt() {
                return createAt;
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, five strings, isLike and likeQuantity in that order, and the Parcel
             * constructor reads them in the same order and types. Dropping the parentNickname
             * write, for example, would make the reader put content into parentNickname and
             * createAt into content, with no error.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.avatar);
                dest.writeString(this.nickname);
                dest.writeString(this.parentNickname);
                dest.writeString(this.content);
                dest.writeString(this.createAt);
                dest.writeInt(this.isLike);
                dest.writeInt(this.likeQuantity);
            }

            protected ListBean(Parcel in) {
                this.id = in.readInt();
                this.avatar = in.readString();
                this.nickname = in.readString();
                this.parentNickname = in.readString();
                this.content = in.readString();
                this.createAt = in.readString();
                this.isLike = in.readInt();
                this.likeQuantity = in.readInt();
            }

            /**
             * Android finds this field by the name CREATOR. createFromParcel delegates to the
             * Parcel constructor, and newArray returns an array of nulls.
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
        }
    }
}
