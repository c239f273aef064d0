/*
 * Shows a list of messages in a RecyclerView, with one footer row after the last message. Content
 * rows load the avatar, format the date and build the name line from the nickname plus a notice
 * chosen by message type. The notice part is colored. The footer shows a loading bar or a default
 * image by the flag that setIsShowFooter sets, which refreshes the whole list.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.MessageListBean;
import com.lorlanor.cyvilio.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;

/**
 * @info 消息适配
 */

public class MessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter holds the caller's list reference. Both the count and the bindings read that
     * same list.
     */
    private List<MessageListBean.DataBean.ListBean> messageList;

    private static final int IS_CONTENT = 1;
    private static final int IS_FOOTER = 2;
    /**
     * This starts as false, so the footer shows its default image until setIsShowFooter(true) is
     * called.
     */
    private boolean isShowFooter;//是否显示FooterView

    /**
     * Only onBindViewHolder uses this. It is rebuilt on each bind, so it holds just the last bound
     * row's text.
     */
    private SpannableString msp;


    public MessageAdapter(Context context, List<MessageListBean.DataBean.ListBean> messageList) {
        this.context = context;
        this.messageList = messageList;
        openLoadAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == IS_CONTENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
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

            ContentView contentView = (ContentView) holder;
            // Content rows run from 0 to size-1, so this get stays in range.
            MessageListBean.DataBean.ListBean listBean = messageList.get(position);
            Util.loadImagHead(context, contentView.imageIcon, listBean.getAvatar());
            contentView.textMsgDate.setText(Util.formatData(listBean.getCreateAt()));
            String content = listBean.getNickname();
            // Type 1 shows a reply notice, and type 2 a like on the user's comment; any other
            // type shows the nickname alone.
            if (listBean.getType() == 1) {
                content = listBean.getNickname() + " " + "回复了我";
            } else if (listBean.getType() == 2) {
                content = listBean.getNickname() + " " + "赞了我的评论";
            }
            msp = new SpannableString(content);
            // The color span runs from the end of the nickname to the end of the text. For
            // nickname "Ann" with type 1 it covers characters 3 to the end: the space and the
            // notice. For other types start equals end, so nothing is colored.
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.txtMainShareColor)),listBean.getNickname().length(),content.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            contentView.textMsgName.setText(msp);
            // The message body goes in its own view, apart from the colored name line.
            contentView.textMsgContent.setText(listBean.getContent());
        } else if (holder instanceof FooterView) {
            FooterView footerView = (FooterView) holder;
            // Exactly one of the two footer images is visible, chosen by the flag.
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
        // An empty list has no rows, so no footer appears. Three messages make four rows.
        return messageList.size() == 0 ? 0 : messageList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position at or past the list size is a footer. Within getItemCount that is only
        // the last row.
        return position < messageList.size() ? IS_CONTENT : IS_FOOTER;
    }

    /**
     * true 显示 FooterView
     * false 关闭 FooterView
     */
    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        // The whole list is refreshed so that the footer binds again and shows the image chosen by
        // the new flag.
        notifyDataSetChanged();
    }


    public class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageIcon)
        CircleImageView imageIcon;
        @BindView(R.id.textMsgName)
        TextView textMsgName;
        @BindView(R.id.textMsgDate)
        TextView textMsgDate;
        @BindView(R.id.textMsgContent)
        TextView textMsgContent;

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
