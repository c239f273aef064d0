/*
 * Pages through the home screen's article images in a ViewPager. instantiateItem creates a
 * centre-cropped ImageView for each article, and destroyItem removes it. A tap raises the view
 * count in the article's bean and posts the article id on EventBus. It then starts ProductActivity
 * with the article id and a Position built from the tapped view.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlanor.cyvilio.ProductActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.Position;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @info 首页一屏内的文章图片页，点击打开文章
 */
public class MainViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ArticleListBean.DataBean.ListBean> articlesList;

    public MainViewPagerAdapter(Context context, List<ArticleListBean.DataBean.ListBean> articlesList) {
        this.context = context;
        this.articlesList = articlesList;
    }

    @Override
    public int getCount() {
        // The count is exact, with no looping, so the pager stops at the last article.
        return articlesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The bean is final, so the click listener changes this article's own bean. Any other
        // holder of the same list sees the new view count.
        final ArticleListBean.DataBean.ListBean bean = articlesList.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Util.loadImage(context, imageView, bean.getDetailImg(), R.drawable.home_16_9);
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opening the article counts one view; MainFragment shows the new count.
                bean.setViewQuantity(bean.getViewQuantity() + 1);
                EventBus.getDefault().post(bean.getId(), "ChangeLookSize");
                Bundle bundle = new Bundle();
                // ProductActivity receives these extras under the keys "Position" and "ArticleId".
                bundle.putParcelable("Position", Position.from(v));
                bundle.putInt("ArticleId", bean.getId());
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }
}
