/*
 * Pages through goods in a PagerAdapter, one inflated page per list entry. instantiateItem builds
 * a page, adds it to the container and returns the page view itself as its key, which
 * isViewFromObject compares by identity and destroyItem removes. Tapping a page always posts true
 * on the default EventBus under the Close_Dialog tag. For goods whose id differs from the one
 * given to the constructor, it also posts that goods id under Open_Detail_Activity.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.GoodsDetailBean;
import com.lorlanor.cyvilio.util.Util;

import java.util.List;

import org.simple.eventbus.EventBus;

public class TopGoodsAdapter extends PagerAdapter {
    private List<GoodsDetailBean.DataBean.GoodsListBean> goodsList;
    private Context context;
    /**
     * Compared against each page's goods id on click to decide whether Open_Detail_Activity is
     * posted.
     */
    private int id;

    public TopGoodsAdapter(Context context, List<GoodsDetailBean.DataBean.GoodsListBean> goodsList, int id) {
        this.context = context;
        this.goodsList = goodsList;
        this.id = id;
    }

    @Override
    public int getCount() {
        return goodsList.size();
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
        // Inflated without a parent; the page is attached to container explicitly below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_top_good, null);
        final GoodsDetailBean.DataBean.GoodsListBean bean = goodsList.get(position);
        ImageView imageIcon = (ImageView) rootView.findViewById(R.id.imageIcon);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
        TextView tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
        Util.loadImage(context, imageIcon, bean.getImg(), R.drawable.home_1_1);
        tvName.setText(bean.getName());
        tvTitle.setText(bean.getBrand());
        tvPrice.setText(bean.getPrice());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close_Dialog is posted first in both branches, before the goods id is posted
                // under Open_Detail_Activity.
                if (bean.getId() != id) {
                    EventBus.getDefault().post(true, "Close_Dialog");
                    EventBus.getDefault().post(bean.getId(), "Open_Detail_Activity");
                } else {
                    EventBus.getDefault().post(true, "Close_Dialog");
                }
            }
        });
        // Returning rootView makes the page its own key, matching isViewFromObject and
        // destroyItem.
        container.addView(rootView);
        return rootView;
    }
}
