/*
 * Captures a view's width, height and vertical offset at the moment of the call. The field
 * constructor is private, so instances come only from the three from factories or from a Parcel.
 * The factories differ only in how they measure top: from the screen, from the screen minus the
 * status bar, or from the parent plus an offset the caller supplies.
 */
package com.lorlanor.cyvilio.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 被点击的条目在屏幕上的位置和大小, 用于打开文章时的进入动画
 */
public class Position implements Parcelable {

    /**
     * The fields are public as well as exposed by getters, so any holder can change them after
     * creation.
     */
    public int width;
    public int height;
    public float top;

    private Position(int width, int height, float top) {
        this.width = width;
        this.height = height;
        this.top = top;
    }

    /**
     * 条目在屏幕上的位置
     */
    public static Position from(View view) {
        int[] location = new int[2];
        // getLocationOnScreen fills index 0 with x and index 1 with y, and only y is kept as top.
        view.getLocationOnScreen(location);
        return new Position(view.getWidth(), view.getHeight(), location[1]);
    }

    /**
     * 条目在屏幕上的位置, 去掉状态栏的高度
     */
    public static Position from(View view, Context context) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform dimen is missing, so statusBarHeight stays 0
        // and top is the raw screen y. For example, a view at screen y 300 under a 72 px status
        // bar gives a top of 228.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return new Position(view.getWidth(), view.getHeight(), location[1] - statusBarHeight);
    }

    /**
     * 条目在列表中的位置加上列表在屏幕上的位置 top
     */
    public static Position from(View view, int top) {
        // view.getTop() is measured from the parent, so the caller adds the parent's own offset. A
        // row at getTop 120 in a list placed at 200 gives a top of 320.
        return new Position(view.getWidth(), view.getHeight(), view.getTop() + top);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getTop() {
        return top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes width, height and then top as a float; the Parcel constructor must read them in
        // this same order and with the same types.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.top);
    }

    protected Position(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.top = in.readFloat();
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel source) {
            return new Position(source);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}
