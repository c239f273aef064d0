/*
 * Shows the user's liked goods in a grid, followed by one footer row for loading more.
 * getItemCount adds the footer after the last goods, and getItemViewType tells the footer apart by
 * its position. From that type, onCreateViewHolder and onBindViewHolder choose between GoodsView
 * and FooterView. The footer shows either a BounceProgressBar or a still image depending on
 * isShowFooter, which setIsShowFooter changes before rebinding every row. The like box posts the
 * row position on EventBus, and row taps go to the inherited onItemClick.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.LikeGoodsBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.zalrenia.bpb.BounceProgressBar;

/**
 * @info 收藏的商品（两列网格 + 加载更多FooterView）
 */
public class LikeGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null: getItemCount and isFooter read its size directly.
     */
    private List<LikeGoodsBean.DataBean.ListBean> goodsList;

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int IS_CONTENT = 1;
    private static final int IS_FOOTER = 2;
    /**
     * False until setIsShowFooter is called, so the footer starts out showing the still image.
     */
    private boolean isShowFooter;//是否显示FooterView

    public LikeGoodsAdapter(Context context, List<LikeGoodsBean.DataBean.ListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        openLoadAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than IS_CONTENT gets the footer layout.
        if (viewType == IS_CONTENT) {
            return new GoodsView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
        }
        return new FooterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder class, which matches the type that getItemViewType gave this
        // position.
        if (holder instanceof GoodsView) {
            final GoodsView goodsView = (GoodsView) holder;
            // Content positions run from 0 to size - 1, so the position indexes goodsList
            // directly. The footer sits at position size and never reaches this line.
            LikeGoodsBean.DataBean.ListBean bean = goodsList.get(position);
            Util.loadImage(context, goodsView.imageContent, bean.getImg(), R.drawable.home_1_1);
            goodsView.tvName.setText(bean.getName());
            goodsView.tvPrice.setText(bean.getPrice());
            goodsView.btnGoodsLike.setVisibility(View.VISIBLE);
            // The checked state and the count are reset on every bind, because holders are
            // recycled between goods.
            goodsView.btnGoodsLike.setChecked(bean.getIsLike() == 1);
            goodsView.btnGoodsLike.setText(Util.formatNum(bean.getLikeQuantity()));
            goodsView.btnGoodsLike.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The CheckBox has already toggled; LikeGoodsActivity sends the request.
                    if (goodsView.btnGoodsLike.isChecked()) {
                        EventBus.getDefault().post(position, "GoodsIsLike");//收藏
                    } else {
                        EventBus.getDefault().post(position, "GoodsUnLike");//取消收藏
                    }
                }
            });
            // The position indexes goodsList directly; the footer row gets no click listener.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onItemClick.onClick(v, position);
                }
            });
        } else if (holder instanceof FooterView) {
            FooterView footerView = (FooterView) holder;
            // With isShowFooter true, the loader is VISIBLE and the image is GONE; with false it
            // is the reverse. Exactly one of the two is shown.
            footerView.imageDefault.setVisibility(isShowFooter ? View.GONE : View.VISIBLE);
            footerView.imageLoading.setVisibility(isShowFooter ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so no lone footer appears. With 10 goods the count is 11, and the
        // last row is the footer.
        return goodsList.size() == 0 ? 0 : goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? IS_FOOTER : IS_CONTENT;
    }

    /**
     * 是否是FooterView（占满一行）
     */
    public boolean isFooter(int position) {
        // With 10 goods, only position 10 matches, which is the row after the last goods.
        return position == goodsList.size();
    }

    /**
     * true 显示 FooterView
     * false 关闭 FooterView
     */
    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        // notifyDataSetChanged rebinds every row, not just the footer, so the footer picks up the
        // new flag.
        notifyDataSetChanged();
    }

    /**
     * Holder of item_goods: image, name, price and an optional like box.
     */
    static class GoodsView extends RecyclerView.ViewHolder {
        ImageView imageContent;
        TextView tvName;
        TextView tvPrice;
        CheckBox btnGoodsLike;

        GoodsView(View itemView) {
            super(itemView);
            imageContent = (ImageView) itemView.findViewById(R.id.imageContent);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            // Only this adapter shows and wires btnGoodsLike. The other adapters that share this
            // holder leave it as it was inflated.
            btnGoodsLike = (CheckBox) itemView.findViewById(R.id.btnGoodsLike);
        }
    }

    /**
     * Holder for footer_view, with the loader and the still image whose visibility
     * onBindViewHolder swaps.
     */
    static class FooterView extends RecyclerView.ViewHolder {
        BounceProgressBar imageLoading;
        ImageView imageDefault;

        FooterView(View itemView) {
            super(itemView);
            imageLoading = (BounceProgressBar) itemView.findViewById(R.id.imageLoading);
            imageDefault = (ImageView) itemView.findViewById(R.id.imageDefault);
        }
    }
}
