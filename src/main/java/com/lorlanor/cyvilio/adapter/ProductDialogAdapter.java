/*
 * Shows an author's articles in a RecyclerView, one item_columu row per AuthorArticlesBean. Every
 * position uses the same ContentView holder, since onCreateViewHolder ignores the view type.
 * onBindViewHolder fills the image, title, like state and the three counts, and forwards row taps,
 * with the row's position, to the onItemClick listener.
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
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

public class ProductDialogAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read on each bind and on each count, and getItemCount reports its size, so the list must not
     * be null and changes to it appear only after a notify call.
     */
    List<ProductDetailBean.DataBean.AuthorArticlesBean> articleList;

    public ProductDialogAdapter(Context context,
                                List<ProductDetailBean.DataBean.AuthorArticlesBean> articleList) {
        this.context = context;
        this.articleList = articleList;
    }

    public class ContentView extends RecyclerView.ViewHolder {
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_columu, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Always true here, because onCreateViewHolder only creates ContentView holders.
        if (holder instanceof ContentView) {
            ContentView contentView = (ContentView) holder;
            ProductDetailBean.DataBean.AuthorArticlesBean articleBean = articleList.get(position);

            Util.loadImagClassify16_9(context, contentView.imageContent, 8, articleBean.getImg());

            contentView.tvTitle.setText(articleBean.getTitle());

            // The check state is set in both branches because holders are recycled and would
            // otherwise keep a previous row's state. Only an isLike value of 1 counts as liked.
            if (articleBean.getIsLike() == 1) {
                contentView.btnColumuLike.setChecked(true);
            } else {
                contentView.btnColumuLike.setChecked(false);
            }

            // The like count becomes the check box's own label, so the liked state and the count
            // appear on one control.
            contentView.btnColumuLike.setText(Util.formatNum(articleBean.getLikeQuantity()));
            contentView.btnColumuComment.setText(Util.formatNum(articleBean.getCommentQuantity()));
            contentView.btnColumuLook.setText(Util.formatLook(articleBean.getViewQuantity()));

            // position is fixed when the row binds and is handed to onItemClick once
            // onNoDoubleClick runs.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onItemClick.onClick(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return articleList.size();
    }

}
