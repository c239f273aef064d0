package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.util.Util;

import java.util.List;

/**
 * Shows at most six themes followed by one footer cell, whatever the list size.
 */
public class ClassifyTopAdapter extends BaseAdapter {

    private static final int IS_CONTENT = 1;
    private static final int IS_FOOTER = 2;

    private Context context;
    private List<ThemeListBean.DataBean.ListBean> pList;

    public ClassifyTopAdapter(Context context, List<ThemeListBean.DataBean.ListBean> data) {
        this.context = context;
        pList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == IS_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_top_view, parent, false);
            holder = new ContentView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_top_footer_view, parent, false);
            holder = new FooterView(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ContentView) {
            ContentView contentView = (ContentView) holder;

            Util.loadImagClassify16_9(context, contentView.imageIcon, 12, pList.get(position).getIndexImg());
        }

        // The footer also gets this listener, so clicks report position 6 too.
        holder.itemView.setOnClickListener(view -> onItemClick.onClick(view, position));

    }

    @Override
    public int getItemCount() {
        // A non-empty list always yields seven cells: positions 0-5 are content and 6 is the
        // footer. Positions 0-5 read pList directly, so the list needs at least six entries.
        return pList.size() > 0 ? 7 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; every earlier one is content.
        return position < getItemCount() - 1 ? IS_CONTENT : IS_FOOTER;
    }

    static class FooterView extends RecyclerView.ViewHolder {

        public FooterView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageIcon)
        ImageView imageIcon;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
