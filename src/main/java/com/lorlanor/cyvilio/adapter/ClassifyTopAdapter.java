/*
 * Shows up to six theme images followed by one footer cell in a RecyclerView. getItemViewType
 * marks every position but the last as content, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder loads images only into content cells, but gives every cell, footer
 * included, a click handler that forwards to onItemClick.
 */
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

public class ClassifyTopAdapter extends BaseAdapter {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than IS_CONTENT gets a footer.
     */
    private static final int IS_CONTENT = 1;
    private static final int IS_FOOTER = 2;

    private Context context;
    private List<ThemeListBean.DataBean.ListBean> themeList;

    public ClassifyTopAdapter(Context context, List<ThemeListBean.DataBean.ListBean> data) {
        this.context = context;
        themeList = data;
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

            // position is also the themeList index, because content cells come first and stay
            // below the capped count.
            Util.loadImagClassify16_9(context, contentView.imageIcon, 12, themeList.get(position).getIndexImg());
        }

        // The footer also gets this listener and reports position 6 wherever it sits, which the
        // caller reads as the full list.
        holder.itemView.setOnClickListener(view -> onItemClick.onClick(view, holder instanceof FooterView ? 6 : position));

    }

    @Override
    public int getItemCount() {
        // A non-empty list yields one content cell a theme, at most six, then the footer: three
        // themes give four cells, six or more give seven. Content cells read themeList directly.
        return themeList.size() > 0 ? Math.min(themeList.size(), 6) + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with three themes, positions 0 to 2 are content
        // and 3 is the footer. With an empty list the count is 0, so there are no positions to
        // type.
        return position < getItemCount() - 1 ? IS_CONTENT : IS_FOOTER;
    }

    /**
     * The footer holder has no bound views; its type is what lets onBindViewHolder swap in the
     * fixed click position.
     */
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
