/*
 * Shows the goods picked for an article as a RecyclerView of cells with image, name and price,
 * reusing LikeGoodsAdapter.GoodsView over item_goods. Taps pass the cell position to the inherited
 * onItemClick callback.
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
 * 文章中的选品（ProductGoodsDialog横向列表）
 */
public class GoodsMoreAdapter extends BaseAdapter {
    private Context context;
    private List<ProductDetailBean.DataBean.GoodsBean> goodsList;

    public GoodsMoreAdapter(Context context, List<ProductDetailBean.DataBean.GoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        // A horizontal strip: each cell has a fixed width.
        view.getLayoutParams().width = (int) Util.convertDpToPixel(context, 120);
        return new LikeGoodsAdapter.GoodsView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LikeGoodsAdapter.GoodsView goodsView = (LikeGoodsAdapter.GoodsView) holder;
        ProductDetailBean.DataBean.GoodsBean bean = goodsList.get(position);
        Util.loadImage(context, goodsView.imageContent, bean.getImg(), R.drawable.home_1_1);
        goodsView.tvName.setText(bean.getName());
        // Unlike GoodsDetailMoreAdapter, the price stays visible and is filled from the bean on
        // every bind.
        goodsView.tvPrice.setText(bean.getPrice());
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position maps straight to goodsList, because there is no header cell.
                onItemClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the strip renders no cells.
        return goodsList == null ? 0 : goodsList.size();
    }
}
