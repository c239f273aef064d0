/*
 * Binds one author row per entry of a group's author list, reusing AuthorAdapter's holder with the
 * item_author layout. Subscribe taps update the bean's isLike at once and post the position under
 * "LikeMineAuthor" or "UnMineLikeAuthor". Row taps go to the inherited onItemClick.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.AuthorClassifyBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 分组内的全部作者（MoreAuthorsActivity）
 */
public class AuthorsMoreAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read on every bind and count, so changes need an adapter notification.
     */
    private List<AuthorClassifyBean.DataBean.AuthorListBean> authorList;

    public AuthorsMoreAdapter(Context context, List<AuthorClassifyBean.DataBean.AuthorListBean> authorList) {
        this.context = context;
        this.authorList = authorList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author, parent, false);
        // The holder's lookups require item_author to contain all four ids that
        // AuthorAdapter.ContentView expects.
        return new AuthorAdapter.ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AuthorAdapter.ContentView contentView = (AuthorAdapter.ContentView) holder;
        final AuthorClassifyBean.DataBean.AuthorListBean bean = authorList.get(position);
        Util.loadImagHeadAuthor(context, contentView.imageAuthor, bean.getAvatar());
        contentView.tvName.setText(bean.getNickname());
        contentView.tvSign.setText(bean.getSign());
        // Checked only when isLike is exactly 1; setChecked fires no click, so binding posts
        // nothing.
        contentView.checkBoxLike.setChecked(bean.getIsLike() == 1);
        contentView.checkBoxLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The new state is kept at once; MoreAuthorsActivity puts it back if the request fails.
                if (contentView.checkBoxLike.isChecked()) {
                    // Writing isLike here means a recycled row shows the new state when it is
                    // bound again.
                    bean.setIsLike(1);
                    // These tags differ from AuthorAdapter's, so only subscribers to these tags
                    // receive this list's taps.
                    EventBus.getDefault().post(position, "LikeMineAuthor");
                } else {
                    bean.setIsLike(0);
                    EventBus.getDefault().post(position, "UnMineLikeAuthor");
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
}
