/*
 * Lists search strings, one item_search_view row per entry in titles. The type passed at
 * construction decides whether each row shows a close icon. Tapping a row reports its position to
 * onItemClick, and tapping the close icon posts the position as an EventBus event tagged
 * DelHistory for whichever subscriber handles that tag.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchAdapter extends BaseAdapter {
    Context context;
    List<String> titles;
    /**
     * A value of 1 shows the close icon on every row, and any other value hides it.
     */
    int type = 0;

    public SearchAdapter(Context context, List<String> titles, int type) {
        this.context = context;
        this.titles = titles;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_view, parent, false);
        return new ContentViewHorder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHorder viewHorder = (ContentViewHorder) holder;
        viewHorder.txtSearchView.setText(titles.get(position));

        if (type == 1) {
            viewHorder.imageClose.setVisibility(View.VISIBLE);
        } else {
            viewHorder.imageClose.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> onItemClick.onClick(v, position));

        // The event carries only the bound position, so the subscriber must map it back to the
        // same titles order before the list changes.
        viewHorder.imageClose.setOnClickListener(v->{
            EventBus.getDefault().post(position,"DelHistory");
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    class ContentViewHorder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSearchView)
        TextView txtSearchView;
        @BindView(R.id.imageClose)
        ImageView imageClose;

        public ContentViewHorder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
