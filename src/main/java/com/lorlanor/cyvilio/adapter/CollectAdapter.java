/*
 * Binds the user's subscribed authors into item_author rows, reusing AuthorAdapter's ContentView
 * holder. Each row shows avatar, nickname and sign, plus a like CheckBox whose checked state
 * mirrors isLike == 1. Tapping the box posts the row position on EventBus under a tag chosen by
 * the box's new state. Tapping elsewhere on the row hands the position to the inherited
 * onItemClick callback.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.AuthorLikedListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 我的订阅（CollectActivity）
 */
public class CollectAdapter extends BaseAdapter {
    private Context context;
    private List<AuthorLikedListBean.DataBean.AuthorsBean> authorList;

    public CollectAdapter(Context context, List<AuthorLikedListBean.DataBean.AuthorsBean> authorList) {
        this.context = context;
        this.authorList = authorList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author, parent, false);
        // The holder type comes from AuthorAdapter, so both lists share the same view lookups, and
        // onBindViewHolder must cast back to that same class.
        return new AuthorAdapter.ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AuthorAdapter.ContentView contentView = (AuthorAdapter.ContentView) holder;
        AuthorLikedListBean.DataBean.AuthorsBean bean = authorList.get(position);
        Util.loadImagHeadAuthor(context, contentView.imageAuthor, bean.getAvatar());
        contentView.tvName.setText(bean.getNickname());
        contentView.tvSign.setText(bean.getSign());
        // Set on every bind because holders are recycled. Without it, a reused row would keep the
        // previous author's checked state.
        contentView.checkBoxLike.setChecked(bean.getIsLike() == 1);
        contentView.checkBoxLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // CollectActivity sends the request and sets isLike from the answer.
                if (contentView.checkBoxLike.isChecked()) {
                    // The CheckBox has already toggled when the click arrives, so checked here
                    // means the user has just subscribed and unchecked means the user has just
                    // unsubscribed.
                    EventBus.getDefault().post(position, "LikeMineAuthor");
                } else {
                    EventBus.getDefault().post(position, "UnMineLikeAuthor");
                }
            }
        });
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position passed indexes authorList directly, since this list has no header
                // or footer rows.
                onItemClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // authorList must be non-null, because its size is read without a check.
        return authorList.size();
    }
}
