/*
 * Fills a RecyclerView from a list of TypeBean entries, where each row shows up to two
 * classification images side by side. onCreateViewHolder inflates item_view_find into a
 * ContentView holder whose icons ButterKnife binds. onBindViewHolder loads the icons from the
 * bean's getOneType and getTowType values. A tap on either icon passes the row position to
 * onItemClick.onClick, so both icons of one row report the same position.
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
import com.lorlanor.cyvilio.domain.TypeBean;
import com.lorlanor.cyvilio.util.Util;

import java.util.List;

public class TypeClassifyAdapter extends BaseAdapter {

    private List<TypeBean> typeBeens;
    private Context context;

    public TypeClassifyAdapter(Context context, List<TypeBean> typeBeens) {
        this.context = context;
        this.typeBeens = typeBeens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_find, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentView contentView = (ContentView) holder;
        TypeBean typeBean = typeBeens.get(position);

        // A missing first type sets the icon to GONE. The else branch is needed because holders
        // are recycled and may still be VISIBLE from an earlier row.
        if (typeBean.getOneType() != null) {
            contentView.imageIcon1.setVisibility(View.VISIBLE);
            Util.loadImagClassify(context, contentView.imageIcon1, 6, typeBean.getOneType().getImg());
            contentView.imageIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClick(v, position);
                }
            });
        } else {
            contentView.imageIcon1.setVisibility(View.GONE);
        }

        // The second slot is handled the same way, so an entry with only a first type shows a
        // single icon.
        if (typeBean.getTowType() != null) {
            contentView.imageIcon2.setVisibility(View.VISIBLE);
            Util.loadImagClassify(context, contentView.imageIcon2, 6, typeBean.getTowType().getImg());
            contentView.imageIcon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClick(v, position);
                }
            });
        } else {
            contentView.imageIcon2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Each TypeBean gives exactly one row, so an empty list shows nothing.
        return typeBeens.size();
    }


    static class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageIcon1)
        ImageView imageIcon1;
        @BindView(R.id.imageIcon2)
        ImageView imageIcon2;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
