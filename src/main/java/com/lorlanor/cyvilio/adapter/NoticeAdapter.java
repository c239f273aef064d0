/*
 * Feeds a RecyclerView with notice rows followed by one trailing footer row. getItemCount and
 * getItemViewType together decide the layout: each list index maps to a content row built from a
 * NoticeListBean entry, and the index just past the list maps to the footer. onBindViewHolder
 * fills content rows with avatar, name, date and a title that may be partly colored. It switches
 * the footer between a loading indicator and a default image according to isShowFooter, which
 * setIsShowFooter changes before redrawing.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.NoticeListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;

public class NoticeAdapter extends BaseAdapter {
    private Context context;
    /**
     * When true, the footer shows the loading indicator; when false, it shows the default image.
     * It starts false.
     */
    private boolean isShowFooter;
    private static final int IS_CONTENT = 0x01;
    private static final int IS_FOOTER = 0x02;
    /**
     * Replaced on each type 2 bind, so it holds only the most recently bound title.
     */
    private SpannableString msp;

    List<NoticeListBean.DataBean.ListBean> noticeList;

    public NoticeAdapter(Context context, List<NoticeListBean.DataBean.ListBean> noticeList) {
        this.context = context;
        this.noticeList = noticeList;

        openLoadAnimation();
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than IS_CONTENT gets the footer layout.
        if (viewType == IS_CONTENT) {
            View viewContent =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
            holder = new ContentView(viewContent);
        } else {
            View viewContent =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false);
            holder = new FooterView(viewContent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentView) {
            ContentView contentView = (ContentView) holder;
            NoticeListBean.DataBean.ListBean listBean = noticeList.get(position);

            Util.loadImagHead(context, contentView.imageIcon, listBean.getAvatar());

            contentView.textMsgName.setText(listBean.getNickname());
            contentView.textMsgDate.setText(Util.formatData(listBean.getCreateAt()));

            // Type 1 shows the title unchanged, and type 2 colors its leading part.
            if (listBean.getType() == 1) {
                contentView.textMsgContent.setText(listBean.getTitle());
            } else if (listBean.getType() == 2) {

                // Example: for the title ab《cd》, indexOf returns 2 and lefContent is ab. The span
                // covers indices 0 to 2, so only ab takes txtMainShareColor.
                String lefContent = listBean.getTitle().substring(0, listBean.getTitle().indexOf("《"));
                msp = new SpannableString(listBean.getTitle());
                msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.txtMainShareColor)),
                        0, lefContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                contentView.textMsgContent.setText(msp);
            }

            // position is captured when the row binds and is passed to the onItemClick listener
            // from onNoDoubleClick.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onItemClick.onClick(v, position);
                }
            });

        } else if (holder instanceof FooterView) {
            FooterView footerView = (FooterView) holder;
            // Both views are set on every bind, so a recycled footer never keeps the other state.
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
        // The footer is added only when there is at least one notice. For example, 3 notices give
        // 4 items, with positions 0 to 2 as content and 3 as the footer, while an empty list gives
        // 0 items and no footer.
        return noticeList.size() == 0 ? 0 : noticeList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < noticeList.size() ? IS_CONTENT : IS_FOOTER;
    }

    /**
     * notifyDataSetChanged rebinds every row, which is how the footer picks up the new flag.
     */
    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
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
}
