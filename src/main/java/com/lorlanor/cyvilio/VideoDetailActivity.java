/*
 * Shows a scrolling list of video details under a toolbar that fades in as the list scrolls.
 * initView creates the layout manager and adapter, and initAdapter attaches them to the
 * RecyclerView. initListener registers a scroll listener whose running scroll total drives
 * setActionBar. setActionBar maps that distance onto several effects, all scaled against the
 * space_20BU dimension: the toolbar and status bar background alpha, the divider line's alpha, and
 * a tint for the title and back icon.
 */
package com.lorlanor.cyvilio;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.VideoDetailAdapter;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

public class VideoDetailActivity extends BaseNoShareSwipeBackActivity {

    @BindView(R.id.listContent)
    RecyclerView listContent;

    @BindView(R.id.viewState)
    View viewState;

    @BindView(R.id.imageBlack)
    ImageView imageBlack;

    @BindView(R.id.btnBack)
    FrameLayout btnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.actionbarView)
    Toolbar actionbarView;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.rootToolBar)
    LinearLayout rootToolBar;

    LinearLayoutManager linearLayoutManager;
    VideoDetailAdapter videoDetailAdapter;

    /**
     * Running sum of each vertical dy the scroll listener reports, in pixels, so it follows the
     * list's offset from where it started.
     */
    private float scrollY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        this.setScrollDirection(1);
    }

    @Override
    protected void initView() {
        Util.StatusBarBgLightMode(this, viewState, Util.StatusBarLightMode(this));
        linearLayoutManager = new LinearLayoutManager(this);
        videoDetailAdapter = new VideoDetailAdapter();
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);

        listContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 滚动状态改变时调用
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 状态为停止滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滚动距离超过阈值时，标题栏设为完全不透明
                        if (scrollY >= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                            // onScrolled stops updating the bar beyond space_24BU, so this call
                            // settles it once scrolling stops. Passing space_20BU gives alpha =
                            // 20BU / 20BU * 255 = 255, which makes the toolbar fully opaque.
                            setActionBar(getResources().getDimensionPixelSize(R.dimen.space_20BU));
                        }
                        break;
                }
            }

            // 滚动时调用
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 累计滚动的距离
                scrollY = scrollY + dy;
                // Past space_24BU the bar keeps its last applied state until scrolling goes idle.
                if (scrollY <= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                    setActionBar(scrollY);
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setHasFixedSize(false);
        listContent.addItemDecoration(new SpacesItemDecoration((int) Util.convertDpToPixel(this, 8), 10));
        listContent.setAdapter(videoDetailAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * percent is a scroll distance in pixels, not a fraction; each effect divides it by the
     * space_20BU size.
     */
    public void setActionBar(float percent) {
        if (percent >= getResources().getDimensionPixelSize(R.dimen.space_18BU)) {
            // The divider line appears only from space_18BU on, and its alpha climbs with the
            // distance. Below that it is hidden and the status bar mode is reapplied.
            viewLine.setAlpha(percent / (getResources().getDimensionPixelSize(R.dimen.space_20BU) * 1.0f));
        } else {
            viewLine.setAlpha(0.0f);
            Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        }

        // For example, if space_20BU were 40 px, a distance of 10 px gives 10 / 40 * 255 = 63.
        // Distances beyond space_20BU give values over 255, which are capped below.
        int alpha = (int) (percent / getResources().getDimensionPixelSize(R.dimen.space_20BU) * 255);

        int start = ContextCompat.getColor(this, R.color.white);
        int end = ContextCompat.getColor(this, R.color.txtMainShareColor);
        // The tint blends from white toward txtMainShareColor, using the truncated distance
        // against the space_20BU span.
        int color = Util.interpolateColor(start, end, (int) percent, getResources().getDimensionPixelSize(R.dimen.space_20BU));

        // mutate keeps the alpha change on this view's drawable alone, rather than on other
        // drawables that share the same state.
        actionbarView.getBackground().mutate().setAlpha(alpha < 255 ? alpha : 255);
        viewState.getBackground().mutate().setAlpha(alpha < 255 ? alpha : 255);

        tvTitle.setTextColor(color);
        imageBlack.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
