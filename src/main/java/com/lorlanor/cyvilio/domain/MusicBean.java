/*
 * Holds the reply of the fm/list request, where data is a list of groups rather than a single
 * object. Each DataBean group has an id, a name and an fmList of tracks. Only FmListBean
 * implements Parcelable, so one track can be passed between Android components but a group cannot.
 * Every field is exposed through getters only.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * fm/list
 */
public class MusicBean {

    private int code;
    private String message;
    /**
     * data is a List here, unlike the replies that wrap one data object, so the reply maps
     * straight to a list of DataBean groups.
     */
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

    public static class DataBean {

        private int id;
        private String name;
        private List<FmListBean> fmList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<FmListBean> getFmList() {
            return fmList;
        }

        public static class FmListBean implements Parcelable {

            private String title;
            private String description;
            private String cover;
            private String url;
            /**
             * audioLength is an int whose unit this class does not state.
             */
            private int audioLength;

            /**
             * The public no-argument constructor creates an empty track; the Parcel constructor is
             * the one used when reading a track back.
             */
            public FmListBean() {
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCover() {
                return cover;
            }

            public String getUrl() {
                return url;
            }

            public int getAudioLength() {
                return audioLength;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.description);
                dest.writeString(this.cover);
                dest.writeString(this.url);
                dest.writeInt(this.audioLength);
            }

            /**
             * Rebuilds a track by reading four strings and then one int, matching the write order;
             * a null string written comes back as null.
             */
            protected FmListBean(Parcel in) {
                this.title = in.readString();
                this.description = in.readString();
                this.cover = in.readString();
                this.url = in.readString();
                this.audioLength = in.readInt();
            }

            /**
             * Android uses this public CREATOR field to rebuild tracks, and arrays of tracks, from
             * a Parcel.
             */
            public static final Creator<FmListBean> CREATOR = new Creator<FmListBean>() {
                @Override
                public FmListBean createFromParcel(Parcel source) {
                    return new FmListBean(source);
                }

                @Override
                public FmListBean[] newArray(int size) {
                    return new FmListBean[size];
                }
            };
        }
    }
}
