/*
 * Holds one video-list response: a code and message, a DataBean with a size and a list, and one
 * ListBean per video with its id, title, index image and like flag. Video items carry no like,
 * comment or view counts, unlike the article list beans. Only getters are declared.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * video/hot, video/last
 */
public class ThemeVideoListBean {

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

        private int size;
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String indexImg;
            private int isLike;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIndexImg() {
                return indexImg;
            }

            public int getIsLike() {
                return isLike;
            }
        }
    }
}
