/*
 * Wraps a code and message around a list of groups, each with a name, description, image and list
 * of author entries. Both the group type and the author type implement Android Parcelable, so a
 * group can be written to a Parcel with its nested authors and rebuilt from it.
 * DataBean.writeToParcel writes its three strings and then the author list, which calls each
 * AuthorListBean.writeToParcel in turn. The Parcel constructors read the same values back in the
 * same order, using the CREATOR fields.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * author/group/authors (作家分组)
 */
public class AuthorClassifyBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable group. The public no-argument constructor leaves every field null, while the
     * protected Parcel constructor is the one CREATOR calls.
     */
    public static class DataBean implements Parcelable {

        private String name;
        private String description;
        private String detailImg;
        private List<AuthorListBean> authorList;

        public DataBean() {
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getDetailImg() {
            return detailImg;
        }

        public List<AuthorListBean> getAuthorList() {
            return authorList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel holds no field names, so the three strings and the typed list must be written
         * in exactly the order the Parcel constructor reads them. writeTypedList records a null
         * list as a marker that createTypedArrayList turns back into null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.detailImg);
            dest.writeTypedList(this.authorList);
        }

        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.description = in.readString();
            this.detailImg = in.readString();
            // createTypedArrayList needs the element type's CREATOR to rebuild each
            // AuthorListBean, so that nested CREATOR has to stay in place.
            this.authorList = in.createTypedArrayList(AuthorListBean.CREATOR);
        }

        /**
         * Android finds this public static field by the name CREATOR when it rebuilds a DataBean
         * from a Parcel. newArray only allocates an array of nulls of the given size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Author entry. setIsLike is its only setter, so isLike is the one field that can change
         * after construction, and writeToParcel carries the current value.
         */
        public static class AuthorListBean implements Parcelable {

            private int id;
            private String avatar;
            private String nickname;
            private String sign;
            private String backgroundImg;
            private int isLike;

            public AuthorListBean() {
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

            public String getSign() {
                return sign;
            }

            public String getBackgroundImg() {
                return backgroundImg;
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

            /**
             * Writes id, the four strings and isLike. A new field has to be added here and to the
             * Parcel constructor at the same position, or every later read is shifted.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.avatar);
                dest.writeString(this.nickname);
                dest.writeString(this.sign);
                dest.writeString(this.backgroundImg);
                dest.writeInt(this.isLike);
            }

            protected AuthorListBean(Parcel in) {
                this.id = in.readInt();
                this.avatar = in.readString();
                this.nickname = in.readString();
                this.sign = in.readString();
                this.backgroundImg = in.readString();
                this.isLike = in.readInt();
            }

            public static final Creator<AuthorListBean> CREATOR = new Creator<AuthorListBean>() {
                @Override
                public AuthorListBean createFromParcel(Parcel source) {
                    return new AuthorListBean(source);
                }

                @Override
                public AuthorListBean[] newArray(int size) {
                    return new AuthorListBean[size];
                }
            };
        }
    }
}
