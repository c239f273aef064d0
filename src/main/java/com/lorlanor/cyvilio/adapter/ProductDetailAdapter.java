/*
 * Lays out an article's goods in a RecyclerView, with the article header in front. getItemCount
 * adds one row for the header, and getItemViewType marks position 0 as that header. From that
 * type, onCreateViewHolder and onBindViewHolder choose between HeaderView and the shared
 * LikeGoodsAdapter.GoodsView. The header shows the image, title and author nickname from
 * detailBean. Each goods cell shows image, name and price, and a tap passes its adapter position
 * to the inherited onItemClick.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

/**
 * 文章相关商品：第0行为文章头部（占满一行），之后每个商品占一列
 */
public class ProductDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because the header row is always present and binds from it.
     */
    private ProductDetailBean.DataBean.DetailBean detailBean;
    /**
     * May be null; the list then shows only the header.
     */
    private List<ProductDetailBean.DataBean.GoodsBean> goodsList;

    private static final int IS_HEADER = 1;
    private static final int IS_CONTENT = 2;

    public ProductDetailAdapter(Context context, ProductDetailBean.DataBean.DetailBean detailBean, List<ProductDetailBean.DataBean.GoodsBean> goodsList) {
        this.context = context;
        this.detailBean = detailBean;
        this.goodsList = goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == IS_HEADER) {
            return new HeaderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detail_header, parent, false));
        }
        return new LikeGoodsAdapter.GoodsView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderView) {
            HeaderView headerView = (HeaderView) holder;
            // The header reads everything from detailBean and gets no click listener.
            Util.loadImage(context, headerView.imageHeader, detailBean.getGoodsImg(), R.drawable.home_16_9);
            headerView.tvTitle.setText(detailBean.getTitle());
            headerView.tvAuthor.setText(detailBean.getAuthorNickname());
        } else {
            LikeGoodsAdapter.GoodsView goodsView = (LikeGoodsAdapter.GoodsView) holder;
            // Position 0 is the header, so goods start at index position - 1.
            ProductDetailBean.DataBean.GoodsBean bean = goodsList.get(position - 1);
            Util.loadImage(context, goodsView.imageContent, bean.getImg(), R.drawable.home_1_1);
            goodsView.tvName.setText(bean.getName());
            goodsView.tvPrice.setText(bean.getPrice());
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The position passed still includes the header offset. A tap on the first
                    // goods cell reports 1, so the receiver must subtract one to index goodsList.
                    onItemClick.onClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With 4 goods the count is 5: position 0 is the header and positions 1 to 4 are the
        // goods. A null list gives 1.
        return (goodsList == null ? 0 : goodsList.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? IS_HEADER : IS_CONTENT;
    }

    /**
     * 是否为头部（GridLayoutManager中占满一行）
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Holder for item_product_detail_header; its image, title and author views are looked up once
     * per inflated view.
     */
    static class HeaderView extends RecyclerView.ViewHolder {
        ImageView imageHeader;
        TextView tvTitle;
        TextView tvAuthor;

        HeaderView(View itemView) {
            super(itemView);
            imageHeader = (ImageView) itemView.findViewById(R.id.imageHeader);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvAuthor = (TextView) itemView.findViewById(R.id.tvAuthor);
        }
    }
}
