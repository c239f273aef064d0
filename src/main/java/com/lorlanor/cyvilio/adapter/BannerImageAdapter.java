/*
 * Feeds a ViewPager with banner images taken from a FindBean banner list. getCount picks the page
 * count, and instantiateItem maps each page to a banner, builds a centre-cropped ImageView and
 * posts that banner on EventBus when it is tapped. The ImageView is itself the page key, so
 * isViewFromObject compares by identity and destroyItem removes the same view that instantiateItem
 * added.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.FindBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 发现页轮播图。多于一张时页数不设上限，位置对张数取模，配合定时翻页循环播放。
 */
public class BannerImageAdapter extends PagerAdapter {
    private Context context;
    private List<FindBean.DataBean.BannersBean> bannersList;

    public BannerImageAdapter(Context context, List<FindBean.DataBean.BannersBean> bannersList) {
        this.context = context;
        this.bannersList = bannersList;
    }

    @Override
    public int getCount() {
        // With 3 banners the count is Integer.MAX_VALUE. With 1 or 0 banners it is the real size,
        // so a single banner cannot be swiped past and an empty list shows no page.
        return bannersList.size() > 1 ? Integer.MAX_VALUE : bannersList.size();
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
        // Page 7 with 3 banners gives 7 % 3 = 1, the second banner. An empty list never gets here,
        // because its count is 0, so the remainder never divides by zero.
        final FindBean.DataBean.BannersBean bean = bannersList.get(position % bannersList.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Util.loadImage(context, imageView, bean.getIndexImg(), R.drawable.home_16_9);
        // ClassifyFragment opens the banner's target (article, author, tag or theme).
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The bean is final, so the listener posts the banner captured when the page was
                // built. The tag string must equal the one the subscriber registers.
                EventBus.getDefault().post(bean, "SkipClassiftyToDetial");
            }
        });
        // Added at full size before being returned, because the pager later hands this same object
        // to destroyItem and isViewFromObject.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }
}
