/*
 * Lists liked articles in a RecyclerView, with one footer row after the last article. It inflates
 * a content holder or a footer holder by view type. Content binding fills the image, title, counts
 * and like state, and posts like or unlike events on EventBus with the row position. The footer's
 * setIsShowFooter flag chooses between a loading bar and a default image, and the whole list
 * refreshes when it changes.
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
import com.lorlanor.cyvilio.domain.LikeArticleList;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;
import org.simple.eventbus.EventBus;

/**
 * @info 专栏适配器
 */

public class LikeAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list given to the constructor is stored as is, so the item count and bindings follow
     * that same list object.
     */
    List<LikeArticleList.DataBean.ListBean> likeArticleList;

    private static final int IS_CONTENT = 1;
    private static final int IS_FOOTER = 2;
    /**
     * Read only when the footer row binds. It starts as false, so the default image shows until
     * setIsShowFooter(true) is called.
     */
    private boolean isShowFooter;//是否显示FooterView

    public LikeAdapter(Context context, List<LikeArticleList.DataBean.ListBean> likeArticleList) {
        this.context = context;
        this.likeArticleList = likeArticleList;
        openLoadAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == IS_CONTENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_columu, parent, false);
            holder = new ContentView(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false);
            holder = new FooterView(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentView) {

            final ContentView contentView = (ContentView) holder;
            // Only content rows reach here, and their positions run from 0 to size-1, so this get
            // stays in range.
            final LikeArticleList.DataBean.ListBean listBean = likeArticleList.get(position);
            Util.loadImagClassify16_9(context, contentView.imageContent, 8, listBean.getIndexImg());
            // Holders are reused between rows, so the like box's enabled, clickable and checked
            // state is reset on every bind. This stops one article's state from carrying over to
            // another.
            contentView.btnColumuLike.setEnabled(true);
            contentView.btnColumuLike.setClickable(true);
            if (listBean.getIsLike() == 1) {
                //已喜欢
                contentView.btnColumuLike.setChecked(true);
            } else {
                //没有喜欢
                contentView.btnColumuLike.setChecked(false);
            }
            contentView.tvTitle.setText(listBean.getTitle());
            contentView.btnColumuLike.setText(Util.formatNum(listBean.getLikeQuantity()));
            contentView.btnColumuComment.setText(Util.formatNum(listBean.getCommentQuantity()));
            contentView.btnColumuLook.setText(Util.formatLook(listBean.getViewQuantity()));
            // A new listener replaces the old one on each bind, so the captured position always
            // matches the row being shown.
            contentView.btnColumuLike.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // A CheckBox toggles before its click listener runs, so isChecked already
                    // holds the new state. Checked posts a like for this position, and unchecked
                    // posts an unlike.
                    if (contentView.btnColumuLike.isChecked()) {
                        EventBus.getDefault().post(position, "ArticleIsLike"); //点赞
                    } else {
                        EventBus.getDefault().post(position, "ArticleUnLike"); //取消点赞
                    }
                }
            });
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // A whole-row click passes the view and this row's position on to onItemClick.
                    onItemClick.onClick(v, position);
                }
            });
        } else if (holder instanceof FooterView) {
            FooterView footerView = (FooterView) holder;
            // The flag shows exactly one of the two footer images at a time.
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
        // An empty list shows no rows, not even a footer. With 5 articles there are 6 rows, and
        // row 5 is the footer.
        return likeArticleList.size() == 0 ? 0 : likeArticleList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer is the row whose position equals the list size; with 5 articles, position 5.
        // Every other position is content.
        return position == likeArticleList.size() ? IS_FOOTER : IS_CONTENT ;
    }

    /**
     * true 显示 FooterView
     * false 关闭 FooterView
     */
    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        // The whole data set is refreshed so that the footer row binds again and swaps its visible
        // image.
        notifyDataSetChanged();
    }


    class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnColumuLike)
        CheckBox btnColumuLike;
        @BindView(R.id.btnColumuComment)
        Button btnColumuComment;
        @BindView(R.id.btnColumuLook)
        Button btnColumuLook;
        @BindView(R.id.imageContent)
        ImageView imageContent;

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
