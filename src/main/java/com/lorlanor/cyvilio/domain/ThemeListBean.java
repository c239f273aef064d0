/*
 * Holds the full theme list response, whose ListBean items carry an id, type, name, description,
 * two images and a url and can travel between Android components as a Parcelable. writeToParcel
 * writes the seven fields in a fixed order, and the Parcel constructor reads them back in that
 * same order. CREATOR is what Android uses to rebuild items, singly or as arrays. The outer
 * classes have getters only, while ListBean also has setters and a public empty constructor.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * theme/list-full
 */
public class ThemeListBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Parcelable {

            private int id;
            private int type;
            private String name;
            private String description;
            private String indexImg;
            private String detailImg;
            private String url;

            public ListBean() {
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIndexImg() {
                return indexImg;
            }

            public void setIndexImg(String indexImg) {
                this.indexImg = indexImg;
            }

            public String getDetailImg() {
                return detailImg;
            }

            public void setDetailImg(String detailImg) {
                this.detailImg = detailImg;
            }

            /**
             * url has a setter but no getter; it is carried through the parcel only.
             */
            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                // 0 declares that the flattened content holds no file descriptors or other special
                // objects.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order must match the read order in ListBean(Parcel); swapping two
                // writeString calls would silently put one string into another field.
                dest.writeInt(this.id);
                dest.writeInt(this.type);
                dest.writeString(this.name);
                dest.writeString(this.description);
                dest.writeString(this.indexImg);
                dest.writeString(this.detailImg);
                dest.writeString(this.url);
            }

            /**
             * protected, so outside code rebuilds items through CREATOR; a null string written by
             * writeString comes back as null from readString.
             */
            protected ListBean(Parcel in) {
                this.id = in.readInt();
                this.type = in.readInt();
                this.name = in.readString();
                this.description = in.readString();
                this.indexImg = in.readString();
                this.detailImg = in.readString();
                this.url = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of nulls of the requested length, which Android fills while
                    // reading a parceled array.
                    return new ListBean[size];
                }
            };
        }
    }
}
