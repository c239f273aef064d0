/*
 * Shows recommended articles as a RecyclerView of cells with an image and a title. The cells are
 * inflated from item_product_more but held in LikeGoodsAdapter.GoodsView. A tap passes the cell
 * position to the inherited onItemClick callback.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

/**
 * 文章页底部"相关推荐"横向列表
 */
public class ProductMoreAdapter extends BaseAdapter {
    private Context context;
    private List<ProductDetailBean.DataBean.TipArticlesBean> articleList;

    public ProductMoreAdapter(Context context, List<ProductDetailBean.DataBean.TipArticlesBean> articleList) {
        this.context = context;
        this.articleList = articleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_more, parent, false);
        // Only imageContent and tvName are used here. tvPrice and btnGoodsLike are looked up by
        // the holder but never touched.
        return new LikeGoodsAdapter.GoodsView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LikeGoodsAdapter.GoodsView contentView = (LikeGoodsAdapter.GoodsView) holder;
        ProductDetailBean.DataBean.TipArticlesBean bean = articleList.get(position);
        // The image goes through Util.loadImagClassify16_9 with an extra argument of 8, not
        // through the loadImage call used by the goods lists.
        Util.loadImagClassify16_9(context, contentView.imageContent, 8, bean.getImg());
        contentView.tvName.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cells are bound.
        return articleList == null ? 0 : articleList.size();
    }
}
