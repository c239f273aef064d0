/*
 * Holds the parsed response of the last-version request: a status code and message, plus a
 * DataBean describing the newest APK. DataBean is Parcelable so it can be passed between
 * components. Its writeToParcel and its Parcel constructor must keep the same field order.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * apk-info/last-version
 */
public class ApkBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String versionStr;
        private String apkSize;
        private String description;
        private String fileName;
        private String url;
        private int isLast;

        public DataBean() {
        }

        public String getVersionStr() {
            return versionStr;
        }

        public String getApkSize() {
            return apkSize;
        }

        public String getDescription() {
            return description;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getUrl() {
            return url;
        }

        public int getIsLast() {
            return isLast;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as five strings and then one int; the Parcel constructor reads
            // them back in exactly this order, so adding a field means changing both.
            dest.writeString(this.versionStr);
            dest.writeString(this.apkSize);
            dest.writeString(this.description);
            dest.writeString(this.fileName);
            dest.writeString(this.url);
            dest.writeInt(this.isLast);
        }

        protected DataBean(Parcel in) {
            this.versionStr = in.readString();
            this.apkSize = in.readString();
            this.description = in.readString();
            this.fileName = in.readString();
            this.url = in.readString();
            this.isLast = in.readInt();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild a DataBean from a
         * Parcel; newArray only allocates.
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
    }
}
