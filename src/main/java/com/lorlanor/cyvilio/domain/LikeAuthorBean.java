/*
 * Holds the reply of the author/like-authors request: a status code and message, plus a data
 * object whose authors list has one AuthorsBean per author. Only AuthorsBean implements
 * Parcelable, so a single author can be passed between Android components while the outer objects
 * cannot. Its writeToParcel method and its Parcel constructor handle the same six fields in one
 * fixed order.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * author/like-authors
 */
public class LikeAuthorBean {

    /**
     * Code, message and data are private and have no setters in this class, so they stay 0 or null
     * unless something outside the class's own methods assigns them.
     */
    private int code;
    private String message;
    private DataBean data;

    public static class DataBean {

        private List<AuthorsBean> authors;

        /**
         * One author entry, which can be built empty and filled through its setters or rebuilt
         * from a Parcel.
         */
        public static class AuthorsBean implements Parcelable {

            private int id;
            private String avatar;
            private String nickname;
            private String sign;
            private String backgroundImg;
            /**
             * isLike is an int flag, not a boolean, so it goes through writeInt and readInt like
             * id.
             */
            private int isLike;

            /**
             * The public no-argument constructor allows an empty author that is then filled
             * through the setters; the Parcel constructor below is used only when reading one
             * back.
             */
            public AuthorsBean() {
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.avatar);
                dest.writeString(this.nickname);
                dest.writeString(this.sign);
                dest.writeString(this.backgroundImg);
                dest.writeInt(this.isLike);
            }

            /**
             * Reads the fields back in the order writeToParcel wrote them; readString gives null
             * back wherever null was written.
             */
            protected AuthorsBean(Parcel in) {
                this.id = in.readInt();
                this.avatar = in.readString();
                this.nickname = in.readString();
                this.sign = in.readString();
                this.backgroundImg = in.readString();
                this.isLike = in.readInt();
            }

            /**
             * Android looks up this public static field by the name CREATOR to rebuild authors
             * from a Parcel; newArray only allocates, so every slot starts null.
             */
            public static final Creator<AuthorsBean> CREATOR = new Creator<AuthorsBean>() {
                @Override
                public AuthorsBean createFromParcel(Parcel source) {
                    return new AuthorsBean(source);
                }

                @Override
                public AuthorsBean[] newArray(int size) {
                    return new AuthorsBean[size];
                }
            };
        }
    }
}
