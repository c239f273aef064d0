/*
 * Shows a list of videos in a RecyclerView, followed by one footer row that displays either a
 * loading indicator or a default image. getItemViewType marks the position just past the last
 * video as the footer, and onCreateViewHolder inflates item_video_view or footer_view to match.
 * onBindViewHolder either fills a content row from its ListBean or switches the footer's two views
 * from isShowFooter. Callers change the footer state through setIsShowFooter, which rebinds the
 * whole list.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.ThemeVideoListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;

public class VideoAdapter extends BaseAdapter {
    private static final int IS_CONTENT = 1;
    /**
     * The two view type codes are 1 and 2; deriving the footer code from the content code keeps
     * them distinct.
     */
    private static final int IS_FOOTER = IS_CONTENT + 1;
    private List<ThemeVideoListBean.DataBean.ListBean> videoList;

    private Context context;
    /**
     * When true, the footer shows the loading indicator; when false, it shows the default image.
     * It starts as false.
     */
    private boolean isShowFooter;

    public VideoAdapter(Context context, List<ThemeVideoListBean.DataBean.ListBean> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any code other than IS_CONTENT gets a footer holder, which matches getItemViewType
        // returning only these two codes.
        if (viewType == IS_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_view, parent, false);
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
            ThemeVideoListBean.DataBean.ListBean videoBean = videoList.get(position);
            Util.loadImage(context, contentView.imageContent, videoBean.getIndexImg(), R.drawable.home_16_9);
            contentView.tvTitle.setText(videoBean.getTitle());
            // Both branches set the box because a recycled holder may still be checked from a
            // liked video. An isLike of 1 checks it, and any other value unchecks it.
            if (videoBean.getIsLike() == 1) {
                contentView.btnColumuLike.setChecked(true);
            } else {
                contentView.btnColumuLike.setChecked(false);
            }
            // The listener captures this bind's final position and is replaced on every rebind.
            // NoDoubleClickListener routes the click through onNoDoubleClick, which reports the
            // position to onItemClick.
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
        // An empty list gives 0, so no lone footer appears. Otherwise one extra row is added for
        // the footer; for example, 10 videos give 11 rows, with the footer at position 10.
        return videoList.size() == 0 ? 0 : videoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the extra row counted by getItemCount; every
        // earlier position is a video.
        return position == videoList.size() ? IS_FOOTER : IS_CONTENT;
    }

    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        // notifyDataSetChanged rebinds every row, not only the footer, so the new flag appears on
        // the next layout.
        notifyDataSetChanged();
    }

    //底部布局
    class FooterView extends RecyclerView.ViewHolder {
        /**
         * footer_view must contain both ids. This holder class is not static, so each instance
         * keeps a reference to its adapter.
         */
        @BindView(R.id.imageLoading)
        BounceProgressBar viewPg;
        @BindView(R.id.imageDefault)
        ImageView imageDefault;

        public FooterView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one video row from item_video_view. ButterKnife fills all seven fields in the
     * constructor before onBindViewHolder reads them.
     */
    class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageContent)
        ImageView imageContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.rootImage)
        FrameLayout rootImage;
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
}
