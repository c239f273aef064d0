/*
 * Pairs two FindBean article tag beans into one object. Both are set only by the constructor,
 * which checks neither for null, and no setters exist, so getOneType and getTowType return exactly
 * what was passed.
 */
package com.lorlanor.cyvilio.domain;

/**
 * 分类页的一行: 两个标签 (第二个可以为空)
 */
public class TypeBean {

    private FindBean.DataBean.ArticleCategoriesBean.ArticleTagsBean oneType;
    private FindBean.DataBean.ArticleCategoriesBean.ArticleTagsBean towType;

    public TypeBean(FindBean.DataBean.ArticleCategoriesBean.ArticleTagsBean oneType,
                    FindBean.DataBean.ArticleCategoriesBean.ArticleTagsBean towType) {
        this.oneType = oneType;
        this.towType = towType;
    }

    public FindBean.DataBean.ArticleCategoriesBean.ArticleTagsBean getOneType() {
        return oneType;
    }

    public FindBean.DataBean.ArticleCategoriesBean.ArticleTagsBean getTowType() {
        return towType;
    }
}
