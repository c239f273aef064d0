/*
 * Fills one item per author with avatar, nickname, signature and a subscribe check box, taking
 * state from the bean at that position. Subscribe taps are posted on the default EventBus as the
 * row position under "LikeAuthor" or "UnLikeAuthor", and row taps go to the inherited onItemClick.
 * The bean itself is not changed here.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.AuthorNewListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 全部作者（三列网格）：头像、昵称、签名、订阅
 */
public class AuthorAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference: getItemCount reads its size each time, so the owner must notify the
     * adapter after changing it.
     */
    private List<AuthorNewListBean.DataBean> authorList;

    public AuthorAdapter(Context context, List<AuthorNewListBean.DataBean> authorList) {
        this.context = context;
        this.authorList = authorList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author_grid, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Listeners are set again on every bind, so a recycled holder always reports the position
        // it was last bound to.
        final ContentView contentView = (ContentView) holder;
        AuthorNewListBean.DataBean bean = authorList.get(position);
        Util.loadImagHeadAuthor(context, contentView.imageAuthor, bean.getAvatar());
        contentView.tvName.setText(bean.getNickname());
        contentView.tvSign.setText(bean.getSign());
        // isLike of 1 means checked and any other value unchecked; setChecked does not fire the
        // click listener, so binding posts no event.
        contentView.checkBoxLike.setChecked(bean.getIsLike() == 1);
        contentView.checkBoxLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The CheckBox has already toggled: checked means subscribe. AuthorFragment sends the request.
                if (contentView.checkBoxLike.isChecked()) {
                    EventBus.getDefault().post(position, "LikeAuthor");
                } else {
                    // In either branch the bean keeps its old isLike, so a rebind before it is
                    // updated elsewhere restores the earlier box state.
                    EventBus.getDefault().post(position, "UnLikeAuthor");
                }
            }
        });
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return authorList.size();
    }

    /**
     * Holder of item_author_grid / item_author.
     */
    static class ContentView extends RecyclerView.ViewHolder {
        CircleImageView imageAuthor;
        TextView tvName;
        TextView tvSign;
        CheckBox checkBoxLike;

        /**
         * Views are looked up once per holder; both layouts that use this holder need all four
         * ids, and the casts fail if a view has another type.
         */
        ContentView(View itemView) {
            super(itemView);
            imageAuthor = (CircleImageView) itemView.findViewById(R.id.imageAuthor);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvSign = (TextView) itemView.findViewById(R.id.tvSign);
            checkBoxLike = (CheckBox) itemView.findViewById(R.id.checkBoxLike);
        }
    }
}
