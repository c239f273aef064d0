/*
 * Describes one row of a settings list: an optional image URL, a name, content text, a switch
 * state and a spacing flag. After creation, content, imageUrl and flag can change, while name and
 * empty are fixed.
 */
package com.lorlanor.cyvilio.domain;

/**
 * 设置列表的一行
 */
public class Setting {

    private String imageUrl;
    private String name;
    private String content;
    //开关的状态
    private boolean flag;
    //是否在上方显示间隔
    private boolean empty;

    /**
     * This constructor leaves imageUrl null; rows that need an image use the other constructor.
     */
    public Setting(String name, String content, boolean flag, boolean empty) {
        this.name = name;
        this.content = content;
        this.flag = flag;
        this.empty = empty;
    }

    /**
     * Takes content before name, the reverse of the other constructor, so arguments passed in the
     * other order swap the two texts.
     */
    public Setting(String imageUrl, String content, String name, boolean flag, boolean empty) {
        this.imageUrl = imageUrl;
        this.content = content;
        this.name = name;
        this.flag = flag;
        this.empty = empty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Returns the spacing flag set at construction, not whether the row has any content.
     */
    public boolean isEmpty() {
        return empty;
    }
}
