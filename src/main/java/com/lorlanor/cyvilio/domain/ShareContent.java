/*
 * Carries the data for one share: an id, an int flag, a title, content, a contentUrl, an imageUrl
 * and a filePath. It is built empty, filled through setters and can then be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the seven fields in
 * one fixed order.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的内容
 */
public class ShareContent implements Parcelable {

    private int id;
    /**
     * flag is an int whose values this class does not interpret.
     */
    private int flag;
    private String title;
    private String content;
    private String contentUrl;
    private String imageUrl;
    private String filePath;

    /**
     * Every field starts at 0 or null, so callers set only the fields a given share needs.
     */
    public ShareContent() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.flag);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.contentUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.filePath);
    }

    /**
     * Reads two ints and then five strings in writeToParcel's order; a null string written comes
     * back as null.
     */
    protected ShareContent(Parcel in) {
        this.id = in.readInt();
        this.flag = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.contentUrl = in.readString();
        this.imageUrl = in.readString();
        this.filePath = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild ShareContent instances and
     * arrays from a Parcel.
     */
    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel source) {
            return new ShareContent(source);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
