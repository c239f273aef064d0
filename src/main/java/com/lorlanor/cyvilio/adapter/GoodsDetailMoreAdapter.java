/*
 * Shows an article's goods as fixed-width cells of image and name in a RecyclerView, reusing
 * LikeGoodsAdapter's GoodsView holder over the item_goods layout. Prices are hidden, and a tap
 * passes the cell position to the inherited onItemClick callback.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.ArticleListFullBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

/**
 * 列表页文章展开后的商品横向列表（FullListAdapter）
 */
public class GoodsDetailMoreAdapter extends BaseAdapter {
    private Context context;
    private List<ArticleListFullBean.DataBean.ListBean.GoodsDtosBean> goodsList;

    public GoodsDetailMoreAdapter(Context context, List<ArticleListFullBean.DataBean.ListBean.GoodsDtosBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        // Overrides the inflated width with 96dp converted to pixels. GoodsMoreAdapter uses 120dp
        // for the same layout, so these cells are narrower.
        view.getLayoutParams().width = (int) Util.convertDpToPixel(context, 96);
        return new LikeGoodsAdapter.GoodsView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LikeGoodsAdapter.GoodsView goodsView = (LikeGoodsAdapter.GoodsView) holder;
        ArticleListFullBean.DataBean.ListBean.GoodsDtosBean bean = goodsList.get(position);
        Util.loadImage(context, goodsView.imageContent, bean.getImg(), R.drawable.home_1_1);
        goodsView.tvName.setText(bean.getName());
        // Hidden on every bind, because a recycled or freshly inflated holder could otherwise show
        // the layout's price view.
        goodsView.tvPrice.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position indexes goodsList directly, because every cell is a goods item.
                onItemClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Articles without goods carry no list.
        return goodsList == null ? 0 : goodsList.size();
    }
}
