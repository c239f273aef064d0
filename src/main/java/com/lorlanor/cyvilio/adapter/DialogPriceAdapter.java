/*
 * Lists the purchase channels of a goods item as rows of channel label and price in a
 * RecyclerView. onBindViewHolder turns each item's numeric type into a label and forwards row
 * taps, with their position, to the inherited onItemClick callback. ContentView looks its two
 * TextViews up once per inflated row.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.GoodsDetailBean;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

/**
 * 购买渠道与价格（ProductDialog）：类型1 淘宝、2 天猫，其余为官网链接
 */
public class DialogPriceAdapter extends BaseAdapter {
    /**
     * May be null; getItemCount then reports 0, so no row is ever bound.
     */
    private List<GoodsDetailBean.DataBean.GoodsBean.GoodsItemDtosBean> goodList;

    public DialogPriceAdapter(List<GoodsDetailBean.DataBean.GoodsBean.GoodsItemDtosBean> goodList) {
        this.goodList = goodList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_price, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentView contentView = (ContentView) holder;
        GoodsDetailBean.DataBean.GoodsBean.GoodsItemDtosBean bean = goodList.get(position);
        // Any type other than 1 or 2, including 0 or an unknown value, falls through to the
        // default label.
        switch (bean.getType()) {
            case 1:
                contentView.tvChannel.setText("淘宝");
                break;
            case 2:
                contentView.tvChannel.setText("天猫");
                break;
            default:
                contentView.tvChannel.setText("官网");
                break;
        }
        contentView.tvPrice.setText(bean.getPrice());
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position indexes goodList directly, because every row is a channel and there
                // is no header.
                onItemClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodList == null ? 0 : goodList.size();
    }

    /**
     * The holder is static, so it keeps no reference to the adapter, and findViewById runs once
     * per created view instead of on every bind.
     */
    static class ContentView extends RecyclerView.ViewHolder {
        TextView tvChannel;
        TextView tvPrice;

        ContentView(View itemView) {
            super(itemView);
            tvChannel = (TextView) itemView.findViewById(R.id.tvChannel);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }
}
