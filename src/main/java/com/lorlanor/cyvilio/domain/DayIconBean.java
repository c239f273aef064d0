/*
 * Reports success as a boolean and holds one Parcelable data record with an id, name, image and
 * description. The record that getData() returns can then be passed through a Parcel on its own,
 * apart from the outer object.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * propose (每日一签): getCode() 表示请求是否成功 (code 为 1200)
 */
public class DayIconBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * For example, a code of 1200 gives true, while 200 or 0 gives false. An unassigned code is 0
     * and so reads as false.
     */
    public boolean getCode() {
        return code == 1200;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private int id;
        private String name;
        private String img;
        private String description;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id and then three strings, and the Parcel constructor below must read them back
         * in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.img);
            dest.writeString(this.description);
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.img = in.readString();
            this.description = in.readString();
        }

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
    }
}
