/*
 * Shows theme articles in a RecyclerView list followed by one footer row. getItemCount and
 * getItemViewType together decide the layout: every position below the list size is an article
 * row, and the position equal to the size is the footer, which onCreateViewHolder inflates from a
 * separate layout. onBindViewHolder fills article rows from the shared list and shows either a
 * loading bar or a default image in the footer, depending on isShowFooter. Callers change that
 * flag through setIsShowFooter, which rebinds all rows.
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
import com.lorlanor.cyvilio.domain.ThemeArticleListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;

public class SpecialAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference, so the row count and binding read its
     * current contents each time.
     */
    private List<ThemeArticleListBean.DataBean.ListBean> themeArticleList;

    private Context context;

    /**
     * When true the footer shows the progress bar, otherwise the default image; it stays false
     * until setIsShowFooter is called.
     */
    private boolean isShowFooter;

    private static final int IS_CONTENT = 1;
    private static final int IS_FOOTER = 2;

    public SpecialAdapter(Context context, List<ThemeArticleListBean.DataBean.ListBean> themeArticleList) {
        this.context = context;
        this.themeArticleList = themeArticleList;
        openLoadAnimation();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == IS_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_view, parent, false);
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
            ThemeArticleListBean.DataBean.ListBean themeArticleBean = themeArticleList.get(position);
            // Sizes the image to 16:9 of the first value from Util.getScreenSize minus the
            // space_4BU dimension. For example, 1080 and 48 give (1080 − 48) × 9/16 = 580.5, which
            // is cast down to 580 pixels.
            contentView.imageContent.getLayoutParams().height = (int) ((Util.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.space_4BU)) * (9f / 16));
            Util.loadImagClassify16_9(context, contentView.imageContent, 6, themeArticleBean.getImg());
            contentView.tvTitle.setText(themeArticleBean.getTitle());
            contentView.tvContent.setText(themeArticleBean.getDescription());
            // Rows are recycled, so both branches set the check state explicitly; only an isLike
            // of 1 counts as liked.
            if (themeArticleBean.getIsLike() == 1) {
                contentView.btnSpecialLike.setChecked(true);
            } else {
                contentView.btnSpecialLike.setChecked(false);
            }
            contentView.btnSpecialLike.setText(Util.formatNum(themeArticleBean.getLikeQuantity()));
            contentView.btnSpecialComment.setText(Util.formatNum(themeArticleBean.getCommentQuantity()));
            contentView.btnSpecialLook.setText(Util.formatLook(themeArticleBean.getViewQuantity()));

            // The listener captures the position at bind time and passes it to onItemClick from
            // BaseAdapter.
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
                footerView.viewPg.setVisibility(View.VISIBLE);
            } else {
                footerView.imageDefault.setVisibility(View.VISIBLE);
                footerView.viewPg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, so no footer appears. Otherwise, 5 articles give 6
        // rows, with positions 0–4 as content and 5 as the footer.
        if (themeArticleList.size() == 0) {
            return 0;
        } else {
            return themeArticleList.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == themeArticleList.size()) {
            return IS_FOOTER;
        }
        return IS_CONTENT;
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the footer, so the new flag takes effect on
     * the next layout.
     */
    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        notifyDataSetChanged();
    }

    class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageContent)
        ImageView imageContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.btnSpecialLike)
        CheckBox btnSpecialLike;
        @BindView(R.id.btnSpecialComment)
        Button btnSpecialComment;
        @BindView(R.id.btnSpecialLook)
        Button btnSpecialLook;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class FooterView extends RecyclerView.ViewHolder {

        @BindView(R.id.imageLoading)
        BounceProgressBar viewPg;
        @BindView(R.id.imageDefault)
        ImageView imageDefault;

        public FooterView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
