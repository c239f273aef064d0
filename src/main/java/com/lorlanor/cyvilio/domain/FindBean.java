/*
 * Holds two lists inside one data object: banners and article categories, where each category
 * carries its own list of tags. Callers walk getData(), then getBanners() or
 * getArticleCategories(), then getArticleTags() for a category. Each getter returns the stored
 * reference, so any level can be null if its field was never set, and each step needs its own
 * check. Only getters are declared, so none of these types can be changed through methods.
 */
package com.lorlanor.cyvilio.domain;

import java.util.List;

/**
 * article-tag/find
 */
public class FindBean {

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

        private List<BannersBean> banners;
        private List<ArticleCategoriesBean> articleCategories;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ArticleCategoriesBean> getArticleCategories() {
            return articleCategories;
        }

        /**
         * A category with an id, text fields, an image and a nested tag list; categories and tags
         * each have their own id.
         */
        public static class ArticleCategoriesBean {

            private int id;
            private String description;
            private String detail;
            private String detailImg;
            private List<ArticleTagsBean> articleTags;

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public String getDetail() {
                return detail;
            }

            public String getDetailImg() {
                return detailImg;
            }

            public List<ArticleTagsBean> getArticleTags() {
                return articleTags;
            }

            public static class ArticleTagsBean {

                private int id;
                private String name;
                private String img;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }
            }
        }

        public static class BannersBean {

            /**
             * type and targetId are plain ints returned without any check; what a given type value
             * selects is left to the code that reads them.
             */
            private int type;
            private int targetId;
            private String name;
            private String description;
            private String indexImg;
            private String detailImg;
            private String url;

            public int getType() {
                return type;
            }

            public int getTargetId() {
                return targetId;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getIndexImg() {
                return indexImg;
            }

            public String getDetailImg() {
                return detailImg;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
