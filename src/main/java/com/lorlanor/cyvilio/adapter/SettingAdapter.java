/*
 * Lays out a settings screen as a RecyclerView. It has a header at position 0, switch rows at
 * fixed positions 3, 4 and 6, a bottom row at position 10, and plain content rows everywhere else.
 * Rows are picked by position in getItemViewType, and onBindViewHolder fills each holder from the
 * Setting at the same index. Avatar taps, switch taps and row clicks leave the adapter as EventBus
 * posts or onItemClick calls.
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
import com.lorlanor.cyvilio.domain.Setting;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.NoDoubleClickListener;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SettingAdapter extends BaseAdapter {
    private Context context;
    private List<Setting> settings;

    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder, so the
     * two must keep the same set.
     */
    private static final int IS_HEADER = 1;
    private static final int IS_CONTENT = 2;
    private static final int IS_CONTENT_SWITCH = 3;
    private static final int IS_BOTTOM = 4;

    public SettingAdapter(Context context, List<Setting> settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the four constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case IS_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_header, parent, false);
                viewHolder = new HeaderView(view);
                break;
            case IS_CONTENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
                viewHolder = new ContentView(view);
                break;
            case IS_CONTENT_SWITCH:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_switch, parent, false);
                viewHolder = new SwitchView(view);
                break;
            case IS_BOTTOM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_bottom, parent, false);
                viewHolder = new BottomView(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Declared final so the click listener created below can read the holder.
        final SwitchView switchView;
        if (holder instanceof HeaderView) {
            HeaderView headerView = (HeaderView) holder;
            // Positions map straight to list indices, header included. Only the bottom row at
            // position 10 reads no Setting. The last position, settings.size(), is therefore
            // covered only when it equals 10, that is, when the list holds ten entries.
            Setting setting = settings.get(position);
            Util.loadImagHead(context, headerView.imageIcon, setting.getImageUrl());
            headerView.tvName.setText(setting.getContent());
            headerView.imageIcon.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The post carries only true under the tag Open_Image and says nothing about
                    // which setting was tapped.
                    EventBus.getDefault().post(true,"Open_Image");
                }
            });

        }else if (holder instanceof ContentView) {
            ContentView contentView = (ContentView) holder;
            Setting setting = settings.get(position);
            // A Setting flagged empty shows the spacer above its row, and the visibility is set in
            // both branches so recycled rows don't keep a stale value.
            if (setting.isEmpty())  {
                contentView.viewTop.setVisibility(View.VISIBLE);
            }else {
                contentView.viewTop.setVisibility(View.GONE);
            }
            contentView.tvTitle.setText(setting.getName());
            contentView.tvContent.setText(setting.getContent());
        }else if (holder instanceof SwitchView) {
            switchView = (SwitchView) holder;
            Setting setting = settings.get(position);
            switchView.tvTitle.setText(setting.getName());
            // The switch starts from the Setting's flag on every bind, so a recycled switch never
            // shows another row's state.
            switchView.sbView.setChecked(setting.isFlag());

            switchView.sbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read at click time, then flipped by code. Reading checked leads
                    // to setting it false and posting the position under Bind, and reading
                    // unchecked leads to setting it true and posting it under UnBind.
                    if (switchView.sbView.isChecked()) {
                        switchView.sbView.setChecked(false);
                        EventBus.getDefault().post(position,"Bind");
                    }else {
                        switchView.sbView.setChecked(true);
                        EventBus.getDefault().post(position,"UnBind");
                    }
                }
            });
        }

        // Runs for every holder type, including the header and bottom rows, and passes the bound
        // position.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClick.onClick(view,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One more than the list holds, for the bottom row.
        return settings.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // For example, with ten settings the positions are 0 header, 1–2 content, 3–4 switch, 5
        // content, 6 switch, 7–9 content and 10 bottom.
        if (position == 0) {
            type = IS_HEADER;
        }else if (position == 10) {
            type = IS_BOTTOM;
        }else if (position == 3 || position == 4 || position == 6) {
            type = IS_CONTENT_SWITCH;
        }else {
            type = IS_CONTENT;
        }

        return type;
    }

    public class HeaderView extends RecyclerView.ViewHolder {
        @BindView(R.id.imageHeadr)
        ImageView imageHeadr;
        @BindView(R.id.imageIcon)
        CircleImageView imageIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        public HeaderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class ContentView extends RecyclerView.ViewHolder {
        @BindView(R.id.viewTop)
        View viewTop;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;

        public ContentView(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class SwitchView extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.sbView)
        SwitchButton sbView;

        public SwitchView(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Binds nothing, so the bottom row shows only its static layout and takes row clicks.
     */
    public class BottomView extends RecyclerView.ViewHolder {

        public BottomView(View itemView) {
            super(itemView);
        }
    }
}
