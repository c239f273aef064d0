/*
 * Lists share targets as rows of an icon and a title taken from two parallel arrays, where index i
 * of imageIds and titles describes row i. The row count comes from imageIds alone, so titles must
 * be at least as long. A tap forwards the row's position to onItemClick.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

public class ProductShareAdapter extends BaseAdapter {

    Context context;
    /**
     * Drawable resource ids passed to setImageResource, one per row.
     */
    int[] imageIds;
    String[] titles;

    public ProductShareAdapter(Context context, int[] imageIds, String[] titles) {
        this.context = context;
        this.imageIds = imageIds;
        this.titles = titles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_share_view, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        viewHolder.imageShareIcon.setImageResource(imageIds[position]);
        viewHolder.txtShareTitle.setText(titles[position]);

        // Taps call onItemClick through a plain lambda with the position captured at bind time.
        holder.itemView.setOnClickListener(v -> onItemClick.onClick(v, position));
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageShareIcon)
        ImageView imageShareIcon;
        @BindView(R.id.txtShareTitle)
        TextView txtShareTitle;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
