/*
 * Shows a grid-like list of authors, each with an avatar, name, signature and a like checkbox.
 * Sizes are derived from the screen: the constructor computes one frame height, and
 * onCreateViewHolder sets each row's width and height. onBindViewHolder fills the row from the
 * author at the same position. It reports a like through EventBus under the tag LikeAuthor and
 * passes row clicks to onItemClick.
 */
package com.lorlanor.cyvilio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 收藏列表
 */
public class CollectBottomAdapter extends BaseAdapter {
    private Context context;
    List<LikeAuthorBean.DataBean.AuthorsBean> tipAuthorList;
    /**
     * Height of each row's image frame in pixels. It is also the base for the button and name
     * margins set in onBindViewHolder.
     */
    private int height;

    private LinearLayout.LayoutParams fraParams;

    public CollectBottomAdapter(Context context, List<LikeAuthorBean.DataBean.AuthorsBean> tipAuthorList) {
        this.context = context;
        this.tipAuthorList = tipAuthorList;
        // Half of (screen width − 55 dp − space_2). For example, a 1080 px screen at density 3
        // with space_2 = 30 px gives (1080 − 165 − 30) / 2 = 442 px. The cast truncates any
        // fraction.
        height = (int) ((Util.getScreenSize(context)[0] - Util.convertDpToPixel(context, 55) -
                context.getResources().getDimensionPixelSize(R.dimen.space_2)) / 2f);

        // A single LayoutParams object is shared by every row's fraCollectView, so changing it
        // changes all rows at once.
        fraParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                height);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false);
        ViewGroup.LayoutParams lpItem = view.getLayoutParams();

        // Half of (screen width − 55 dp). Unlike height, it does not subtract space_2, so at 1080
        // px and density 3 it gives (1080 − 165) / 2 = 457 px.
        lpItem.width = (int) ((Util.getScreenSize(context)[0] - Util.convertDpToPixel(context, 55)) / 2f);
        lpItem.height = getItemHeight(parent.getContext());

        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentView) {
            final ContentView contentView = (ContentView) holder;
            contentView.fraCollectView.setLayoutParams(fraParams);
            FrameLayout.LayoutParams lpBtn = (FrameLayout.LayoutParams) contentView.imageBtn.getLayoutParams();
            // Both top margins count down from height, placing the checkbox space_2_5BU and the
            // name space_7BU above the bottom edge of the frame.
            lpBtn.setMargins(0, height - context.getResources().getDimensionPixelSize(R.dimen.space_2_5BU), 0, 0);
            FrameLayout.LayoutParams lptext = (FrameLayout.LayoutParams) contentView.textName.getLayoutParams();
            lptext.setMargins(0, height - context.getResources().getDimensionPixelSize(R.dimen.space_7BU), 0, 0);

            LikeAuthorBean.DataBean.AuthorsBean bean = tipAuthorList.get(position);
            Util.loadImage(context, contentView.imageView, bean.getAvatar(), R.drawable.home_1_1);
            // A recycled holder keeps its old checkbox state, so each bind resets it to unchecked.
            contentView.imageBtn.setChecked(false);
            contentView.textName.setText(bean.getNickname());
            contentView.textContent.setText(bean.getSign());

            contentView.imageBtn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // A CheckBox has already toggled when the click listener runs. A post
                    // therefore happens only when the click turns the box on, and carries the
                    // adapter position. Turning it off posts nothing.
                    if (contentView.imageBtn.isChecked()) {
                        EventBus.getDefault().post(position, "LikeAuthor");
                    }
                }
            });

            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The position is the one captured at bind time, not read again at click time.
                    onItemClick.onClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per author, with no header or footer rows.
        return tipAuthorList.size();
    }

    public class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.fraCollectView)
        FrameLayout fraCollectView;
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.imageBtn)
        CheckBox imageBtn;
        @BindView(R.id.textName)
        TextView textName;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 计算item高度
     */
    private int getItemHeight(Context context) {
        // Half of (screen height − 63 dp − 48 dp − 24 dp). For example, a 1920 px screen at
        // density 3 gives (1920 − 189 − 144 − 72) / 2 = 757 px.
        return (int) ((Util.getScreenSize(context)[1]
                - Util.convertDpToPixel(context, 63)
                - Util.convertDpToPixel(context, 48)
                - Util.convertDpToPixel(context, 24))
                / 2f);
    }
}
