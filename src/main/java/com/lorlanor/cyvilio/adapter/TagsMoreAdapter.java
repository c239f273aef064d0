/*
 * Shows tag images as RecyclerView items of a single type, each sized from a width passed in by
 * the caller. onCreateViewHolder fixes every item's size, and onBindViewHolder loads the tag image
 * and forwards clicks with their position. The item count is the tag list size, with no footer
 * row.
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
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

public class TagsMoreAdapter extends BaseAdapter {
    private List<ArticleListBean.DataBean.ListBean.TagListBean> tagsMore;
    private Context context;
    /**
     * Used as the item height; the width is four thirds of it.
     */
    private int widthItem;

    public TagsMoreAdapter(Context context, List<ArticleListBean.DataBean.ListBean.TagListBean> tagsMore, int widthItem) {
        this.context = context;
        this.tagsMore = tagsMore;
        this.widthItem = widthItem;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tags_dialog, parent, false);
        // The layout params come from inflating against parent with attachToRoot false. For
        // example, a widthItem of 300 gives a height of 300 and a width of (int)(300 × 4/3) = 400.
        ViewGroup.LayoutParams lpItem = view.getLayoutParams();
        lpItem.height = widthItem;
        lpItem.width = (int) (widthItem * (4f / 3));
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentView) {
            ArticleListBean.DataBean.ListBean.TagListBean tagBean = tagsMore.get(position);
            ContentView contentView = (ContentView) holder;
            Util.loadImagClassify(context, contentView.imageBg, 6, tagBean.getImg());


            // The listener reports the position captured at bind time to onItemClick from
            // BaseAdapter.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    onItemClick.onClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tagsMore.size();
    }

    public class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageBg)
        ImageView imageBg;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
