/*
 * Feeds a RecyclerView one image cell per theme in themeList, with no header or footer.
 * onCreateViewHolder always inflates the same content layout. onBindViewHolder sizes the image
 * from the screen and loads the theme's index image into it. Taps go to onItemClick with the
 * adapter position, which here equals the list index.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.util.Util;

import java.util.List;

public class ClassifyAllAdapter extends BaseAdapter {

    private Context context;
    private List<ThemeListBean.DataBean.ListBean> themeList;

    public ClassifyAllAdapter(Context context, List<ThemeListBean.DataBean.ListBean> data) {
        this.context = context;
        themeList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_content_view, parent, false);
        return new ContentView(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentView) {
            ContentView contentView = (ContentView) holder;

            // Width is half of the first value from Util.getScreenSize minus the space_4_5BU
            // dimension. Height is that same difference divided by 32 and multiplied by 9, which
            // is the width times 9/16. With 1080 and 60 this gives 510 by 286 after truncation.
            contentView.imageIcon.getLayoutParams().width = (int) ((Util.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.space_4_5BU)) / 2f);
            contentView.imageIcon.getLayoutParams().height = (int) ((Util.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.space_4_5BU)) / 32f * 9f);

            Util.loadImagClassify16_9(context, contentView.imageIcon, 12, themeList.get(position).getIndexImg());
        }

        // onItemClick is called without a null check, so it must be set before any cell is tapped.
        holder.itemView.setOnClickListener(view -> onItemClick.onClick(view, position));

    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    static class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageIcon)
        ImageView imageIcon;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
