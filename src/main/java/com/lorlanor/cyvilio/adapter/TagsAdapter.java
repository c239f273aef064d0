/*
 * Lists tag articles as RecyclerView rows followed by a single footer row. getItemCount adds one
 * row to a non-empty list, and getItemViewType marks the position equal to the list size as the
 * footer, which steers onCreateViewHolder to the footer layout. onBindViewHolder fills article
 * rows from the list and switches the footer between a progress bar and a default image according
 * to isShowFooter, which is set through setIsShowFooter.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.TagArticleListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;

public class TagsAdapter extends BaseAdapter {
    /**
     * Kept as the caller's list reference; the row count and binding read it directly each time.
     */
    private List<TagArticleListBean.DataBean.ListBean> tagArticleList;

    private Context context;

    /**
     * Chooses what the footer shows: the progress bar when true, the default image when false,
     * which is the initial value.
     */
    private boolean isShowFooter;

    private static final int IS_CONTENT = 1;
    private static final int IS_FOOTER = 2;

    public TagsAdapter(Context context, List<TagArticleListBean.DataBean.ListBean> tagArticleList) {
        this.context = context;
        this.tagArticleList = tagArticleList;
        openLoadAnimation();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == IS_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_columu, parent, false);
            holder = new ContentView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false);
            holder = new FooterView(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentView) {
            ContentView contentView = (ContentView) holder;
            TagArticleListBean.DataBean.ListBean tagArticleBean = tagArticleList.get(position);
            // No layout params are changed before loading, so the image keeps the height given by
            // the item_columu layout.
            Util.loadImagClassify16_9(context, contentView.imageContent, 8, tagArticleBean.getImg());
            contentView.tvTitle.setText(tagArticleBean.getTitle());
            // Both check states are set on every bind because recycled holders keep the previous
            // row's state; any isLike other than 1 shows as unliked.
            if (tagArticleBean.getIsLike() == 1) {
                contentView.btnColumuLike.setChecked(true);
            } else {
                contentView.btnColumuLike.setChecked(false);
            }
            contentView.btnColumuLike.setText(Util.formatNum(tagArticleBean.getLikeQuantity()));
            contentView.btnColumuComment.setText(Util.formatNum(tagArticleBean.getCommentQuantity()));
            contentView.btnColumuLook.setText(Util.formatLook(tagArticleBean.getViewQuantity()));

            // A new listener is attached on each bind, replacing the old one, and reports the
            // position captured for this bind to onItemClick.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    onItemClick.onClick(view, position);
                }
            });
        } else if (holder instanceof FooterView) {
            FooterView footerView = (FooterView) holder;
            if (isShowFooter) {
                footerView.imageDefault.setVisibility(View.GONE);
                footerView.imageLoading.setVisibility(View.VISIBLE);
            } else {
                footerView.imageDefault.setVisibility(View.VISIBLE);
                footerView.imageLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for an empty list keeps the footer hidden until data arrives. With 3 tags
        // the count is 4 and position 3 is the footer.
        if (tagArticleList.size() == 0) {
            return 0;
        } else {
            return tagArticleList.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size is a footer; all lower positions are content
        // rows.
        if (position == tagArticleList.size()) {
            return IS_FOOTER;
        }
        return IS_CONTENT;
    }

    public void setIsShowFooter(boolean isShowFooter) {
        // Rebinds all rows so the footer reflects the new flag.
        this.isShowFooter = isShowFooter;
        notifyDataSetChanged();
    }

    class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageContent)
        ImageView imageContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnColumuLike)
        CheckBox btnColumuLike;
        @BindView(R.id.btnColumuComment)
        Button btnColumuComment;
        @BindView(R.id.btnColumuLook)
        Button btnColumuLook;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class FooterView extends RecyclerView.ViewHolder {

        @BindView(R.id.imageLoading)
        BounceProgressBar imageLoading;
        @BindView(R.id.imageDefault)
        ImageView imageDefault;

        public FooterView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
