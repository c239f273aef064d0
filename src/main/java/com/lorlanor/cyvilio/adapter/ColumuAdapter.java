/*
 * Shows a list of article beans in a RecyclerView as fixed-height cards, followed by one footer
 * row. getItemCount adds the footer only when the list is non-empty, and getItemViewType marks the
 * index equal to the list size as the footer. onCreateViewHolder and onBindViewHolder then inflate
 * and fill the matching holder. setIsShowFooter switches the footer between a loading bar and a
 * default image and redraws every row. The list is kept by reference, so later changes to it
 * appear only after the adapter is notified.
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
import com.lorlanor.cyvilio.domain.TypeArticleListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.zalrenia.bpb.BounceProgressBar;

public class ColumuAdapter extends BaseAdapter {
    private Context context;
    private List<TypeArticleListBean.DataBean.ListBean> typeArticleList;
    /**
     * These are the view type codes returned by getItemViewType; onCreateViewHolder treats any
     * type other than IS_CONTENT as a footer.
     */
    private static final int IS_CONTENT = 2;
    private static final int IS_FOOTER = 3;
    /**
     * Height in pixels forced onto every content row, overriding whatever item_columu declares.
     */
    private int heightItem;
    /**
     * Set to true to show the loading bar in the footer, and false to show the default image; it
     * starts false.
     */
    private boolean isShowFooter;

    public ColumuAdapter(Context context, List<TypeArticleListBean.DataBean.ListBean> typeArticleList,
                         int heightItem) {
        this.context = context;
        this.typeArticleList = typeArticleList;
        this.heightItem = heightItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == IS_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_columu, parent, false);
            // Inflating with parent and attachToRoot false gives the root view layout params, so
            // they can be changed here before the holder exists.
            ViewGroup.LayoutParams lpItem = view.getLayoutParams();
            lpItem.height = heightItem;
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
            ContentView contentView = (ContentView) holder;
            // The position indexes the list directly; this is valid because the only extra row is
            // the footer, which comes after all the content.
            TypeArticleListBean.DataBean.ListBean typeBean = typeArticleList.get(position);
            Util.loadImage(context, contentView.imageContent, typeBean.getImg(), R.drawable.home_4_3);
            contentView.tvTitle.setText(typeBean.getTitle());
            // Only an isLike of 1 checks the box; any other value unchecks it, which also resets a
            // recycled row.
            if (typeBean.getIsLike() == 1)
                contentView.btnColumuLike.setChecked(true);
            else
                contentView.btnColumuLike.setChecked(false);
            contentView.btnColumuLike.setText(Util.formatNum(typeBean.getLikeQuantity()));
            contentView.btnColumuComment.setText(Util.formatNum(typeBean.getCommentQuantity()));
            contentView.btnColumuLook.setText(Util.formatLook(typeBean.getViewQuantity()));
            // A new listener is set on every bind, so the captured position matches the data now
            // shown in this row; it forwards the view and that position to onItemClick.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    onItemClick.onClick(view, position);
                }
            });
        } else if (holder instanceof FooterView) {
            FooterView footerView = (FooterView) holder;
            // The two branches swap visibility, so exactly one of the loading bar and the default
            // image is shown.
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
        // An empty list gives zero rows, so no footer appears on its own; with 5 articles the
        // count is 6, and index 5 is the footer.
        return typeArticleList.size() == 0 ? 0 : typeArticleList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size is the footer; with 5 articles, positions 0 to
        // 4 are content and 5 is the footer.
        return position == typeArticleList.size() ? IS_FOOTER : IS_CONTENT;
    }

    /**
     * The footer's look is decided in onBindViewHolder, so without notifyDataSetChanged the
     * visible footer would keep its old state.
     */
    public void setIsShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        notifyDataSetChanged();
    }

    /**
     * Holds the article card views; ButterKnife fills the annotated fields when the holder is
     * constructed.
     */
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

    /**
     * Holds an image and two text views of a header layout, bound by ButterKnife at construction.
     */
    class HeaderView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageHeadr)
        ImageView imageHeadr;
        @BindView(R.id.tvTypeTitle)
        TextView tvTypeTitle;
        @BindView(R.id.tvTypeContent)
        TextView tvTypeContent;

        public HeaderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer's loading bar and default image, whose visibility onBindViewHolder sets
     * from isShowFooter.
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
