/*
 * Pages through a goods item's images in a ViewPager, one centre-cropped ImageView per image. The
 * view is created in instantiateItem and removed in destroyItem. The ImageView itself is the page
 * key, so isViewFromObject compares by identity.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.GoodsDetailBean;
import com.lorlanor.cyvilio.util.Util;

import java.util.List;

/**
 * 商品详情顶部的图片页
 */
public class GoodsImageAdapter extends PagerAdapter {
    private Context context;
    private List<GoodsDetailBean.DataBean.GoodsBean.GoodsImgDtosBean> imageList;

    public GoodsImageAdapter(Context context, List<GoodsDetailBean.DataBean.GoodsBean.GoodsImgDtosBean> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // The count is exact, unlike the looping banner pager, so paging stops at the last image.
        // imageList must be non-null.
        return imageList.size();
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
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The pager only asks for positions below getCount, so get(position) stays in range.
        Util.loadImage(context, imageView, imageList.get(position).getImg(), R.drawable.home_1_1);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }
}
