/*
 * Holds the tag-detail response, of which only data can be read here: a detail image and a
 * description text. code and message are stored without getters.
 */
package com.lorlanor.cyvilio.domain;

/**
 * article-tag/detail
 */
public class TagDetailBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String detailImg;
        private String description;

        public String getDetailImg() {
            return detailImg;
        }

        public String getDescription() {
            return description;
        }
    }
}
