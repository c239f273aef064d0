/*
 * Builds the article pager from one list. Page 0 is a narrow title page, odd pages each hold up to
 * seven articles, and even pages after 0 are loading pages with an index. getItem works out each
 * page's slice from its position. getCount works out the number of pages from the list size. Once
 * setTotalArticles gives a total above the loaded count, getCount adds one more page.
 */
package com.lorlanor.cyvilio.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.fragment.BaseFragment;
import com.lorlanor.cyvilio.fragment.LoadingFragment;
import com.lorlanor.cyvilio.fragment.MainFragment;
import com.lorlanor.cyvilio.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @info 处理 文章页面适配
 */
public class MainFragmentAdapter extends FragmentStatePagerAdapter {
    private List<ArticleListBean.DataBean.ListBean> articlesList;
    /**
     * This starts at 0, so no extra page is added until setTotalArticles is called with a larger
     * total.
     */
    private int totalArticles;

    public MainFragmentAdapter(FragmentManager fm, List<ArticleListBean.DataBean.ListBean> articles) {
        super(fm);
        this.articlesList = articles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        if (position == 0) {
            //TitleFragment 第一页
            fragment = TitleFragment.newInstance(null);
        } else if ((position - 1) % 2 == 0) {
            // MainFragment 一次性获取7条数据
            ArrayList<ArticleListBean.DataBean.ListBean> pageArticles = new ArrayList<>();
            // The start index is (position-1)*7/2: position 1 starts at 0, and position 3 starts
            // at 7. With 10 articles, page 3 gives 14 < 10 false, so it takes subList(7, 10),
            // three articles.
            if ((position - 1) * 7 / 2 + 7 < articlesList.size()) {
                for (ArticleListBean.DataBean.ListBean listBean : articlesList.subList((position - 1) * 7 / 2, (position - 1) * 7 / 2 + 7)) {
                    pageArticles.add(listBean);
                }
            }else {
                for (ArticleListBean.DataBean.ListBean listBean : articlesList.subList((position - 1) * 7 / 2, articlesList.size())) {
                    pageArticles.add(listBean);
                }
            }
            Bundle bundle = new Bundle();
            // The slice is copied into a new ArrayList before it goes into the Bundle as a
            // parcelable list.
            bundle.putParcelableArrayList("Data", pageArticles);
            fragment = MainFragment.newInstance(bundle);
        } else {
            // LoadingFragment
            int index = position/2;
            Bundle bundle = new Bundle();
            bundle.putInt("Index", index);
            fragment = LoadingFragment.newInstance(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        int size;
        if (articlesList.isEmpty()) {
            size = 0;
        } else {
            // With fewer than 7 articles there are 2 pages: the title page and one article page.
            if (articlesList.size() / 7 == 0) {
                size = 2;
            } else {
                // Size 14 divides by 7, so 2+2 = 4 pages. Size 10 has a remainder, so (1+2)+1 = 4
                // pages. Size 7 gives 1+1 = 2 pages.
                size = (articlesList.size() % 7 == 0 ? 0 : 1) == 0 ? (articlesList.size() / 7) + (articlesList.size() / 7) : (articlesList.size() / 7 + 2) + (articlesList.size() / 7);
            }
        }
        //还有未加载的数据时多加一页
        if (articlesList.size() < totalArticles ) {
            // Adds one trailing page while fewer articles are loaded than totalArticles.
            size += 1;
        }

        return size;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.i("Tag","销毁了Fragment"+position);
        super.destroyItem(container, position, object);
    }

    @Override
    public float getPageWidth(int position) {
        // The title page takes 30% of the pager width, and every other page takes the full width.
        return position == 0 ? 0.3f : 1f;
    }

    /**
     * Only getCount reads this value. Callers need a later count refresh before the extra page
     * appears.
     */
    public void setTotalArticles(int totalArticles) {
        this.totalArticles = totalArticles;
    }
}
