/*
 * Displays comments in a RecyclerView with a trailing footer row that shows either a loading bar
 * or a default image. Rows are typed by getItemViewType, created in onCreateViewHolder and filled
 * in onBindViewHolder, and getItemCount adds the footer only when comments exist. A reply is
 * prefixed with a colored label naming the parent comment's author. Like taps are posted on the
 * default EventBus with the row position, tagged "CommentLike" or "UnCommentLike", and only when
 * Hawk holds a "User" entry.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.CommentListBean;
import com.lorlanor.cyvilio.util.Util;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;
import org.simple.eventbus.EventBus;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the most recently built reply text; it is rebuilt on every bind of a reply, so it
     * carries nothing between rows.
     */
    private SpannableString msp;
    private List<CommentListBean.DataBean.ListBean> commentList;

    private boolean isShowFooter;
    /**
     * These type codes differ from ColumuAdapter's; here too, any type other than IS_CONTENT is
     * created as a footer.
     */
    private static final int IS_CONTENT = 1;
    private static final int IS_FOOTER = 2;

    public CommentAdapter(Context context, List<CommentListBean.DataBean.ListBean> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == IS_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
            holder = new ContentView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false);
            holder = new FooterView(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentView) {
            // The position is used directly as the list index, because content rows come before
            // the single footer.
            CommentListBean.DataBean.ListBean listBean = commentList.get(position);
            ContentView contentView = (ContentView) holder;
            Util.loadImagHead(context, contentView.imageCommentIcon, listBean.getAvatar());
            contentView.tvCommentName.setText(listBean.getNickname());
            contentView.tvCommentDate.setText(Util.formatData(listBean.getCreateAt()));

            // TextUtils.isEmpty treats both a null and an empty parent nickname as "not a reply".
            if (TextUtils.isEmpty(listBean.getParentNickname()))
                contentView.tvCommentContent.setText(listBean.getContent());
            else {
                // For a parent nickname of "X" the prefix is "回复 X: ", six characters, and the
                // shown text is that prefix followed by the content.
                String leftContent = "回复 " + listBean.getParentNickname() + ": ";
                msp = new SpannableString(leftContent + listBean.getContent());
                // The span end is exclusive, so length minus one colors "回复 X:" (indices 0 to 4)
                // and leaves the trailing space uncolored.
                msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.txtMainShareColor)), 0, leftContent.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                contentView.tvCommentContent.setText(msp);
            }
            // An isLike of 0 unchecks the box and any other value checks it, which is the reverse
            // default of ColumuAdapter, where only 1 checks.
            if (listBean.getIsLike() == 0)
                contentView.checkCommentLike.setChecked(false);
            else
                contentView.checkCommentLike.setChecked(true);

            contentView.checkCommentLike.setText(Util.formatNum(listBean.getLikeQuantity()));
            // The CheckBox has already toggled when this runs, so isChecked gives the new state.
            // The event carries the bound position, not the comment itself, and the count text is
            // not changed here.
            contentView.checkCommentLike.setOnClickListener(v -> {
                if (Hawk.get("User") != null) {
                    if(contentView.checkCommentLike.isChecked())
                        EventBus.getDefault().post(position, "CommentLike");
                    else
                        EventBus.getDefault().post(position, "UnCommentLike");

                } else {
                    // Without a stored "User", the toggle is undone by forcing the box unchecked,
                    // whatever its state was before the tap.
                    contentView.checkCommentLike.setChecked(false);
                }
            });

            // The lambda captures this bind's position and passes it to onItemClick along with the
            // clicked view.
            holder.itemView.setOnClickListener(v -> onItemClick.onClick(v, position));
        } else if (holder instanceof FooterView) {
            FooterView footerView = (FooterView) holder;
            if (isShowFooter) {
                footerView.imageLoading.setVisibility(View.VISIBLE);
                footerView.imageDefault.setVisibility(View.GONE);
            } else {
                footerView.imageDefault.setVisibility(View.VISIBLE);
                footerView.imageLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments, positions 0 to 2 are content and position 3 is the footer; any position
        // at or beyond the size is treated as a footer.
        return position < commentList.size() ? IS_CONTENT : IS_FOOTER;
    }

    @Override
    public int getItemCount() {
        // No rows at all when there are no comments; otherwise one extra row is added for the
        // footer.
        return commentList.size() == 0 ? 0 : commentList.size() + 1;
    }

    /**
     * Redraws all rows, because the footer state is applied only during binding.
     */
    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        notifyDataSetChanged();
    }

    /**
     * Holds one comment row's views, filled by ButterKnife when the holder is constructed.
     */
    public class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageCommentIcon)
        CircleImageView imageCommentIcon;
        @BindView(R.id.tvCommentName)
        TextView tvCommentName;
        @BindView(R.id.tvCommentDate)
        TextView tvCommentDate;
        @BindView(R.id.tvCommentContent)
        TextView tvCommentContent;
        @BindView(R.id.checkCommentLike)
        CheckBox checkCommentLike;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holds the footer's loading bar and default image, toggled through isShowFooter.
     */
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
