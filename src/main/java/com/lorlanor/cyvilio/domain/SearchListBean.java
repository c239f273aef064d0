/*
 * Holds the reply of the search/list request. A DataBean carries two result lists: byName entries
 * with an id and a title, and byTag entries with an id and a name. Both entry types implement
 * Parcelable with matching write and read order, so a single result can be passed between Android
 * components.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * search/list
 */
public class SearchListBean {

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
         * The two lists are filled independently and have no initial value, so either may be null,
         * and nothing here checks for ids shared between them.
         */
        private List<ByNameBean> byName;
        private List<ByTagBean> byTag;

        public List<ByNameBean> getByName() {
            return byName;
        }

        public List<ByTagBean> getByTag() {
            return byTag;
        }

        /**
         * A result matched by name, holding an id and a title.
         */
        public static class ByNameBean implements Parcelable {

            private int id;
            private String title;

            public ByNameBean() {
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.title);
            }

            protected ByNameBean(Parcel in) {
                this.id = in.readInt();
                this.title = in.readString();
            }

            /**
             * Android looks up this public CREATOR to rebuild ByNameBean instances and arrays from
             * a Parcel.
             */
            public static final Creator<ByNameBean> CREATOR = new Creator<ByNameBean>() {
                @Override
                public ByNameBean createFromParcel(Parcel source) {
                    return new ByNameBean(source);
                }

                @Override
                public ByNameBean[] newArray(int size) {
                    return new ByNameBean[size];
                }
            };
        }

        /**
         * A result matched by tag, holding an id and a name.
         */
        public static class ByTagBean implements Parcelable {

            private int id;
            private String name;

            public ByTagBean() {
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
            }

            protected ByTagBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
            }

            /**
             * Android uses this public CREATOR to rebuild ByTagBean instances and arrays; newArray
             * only allocates null slots.
             */
            public static final Creator<ByTagBean> CREATOR = new Creator<ByTagBean>() {
                @Override
                public ByTagBean createFromParcel(Parcel source) {
                    return new ByTagBean(source);
                }

                @Override
                public ByTagBean[] newArray(int size) {
                    return new ByTagBean[size];
                }
            };
        }
    }
}
