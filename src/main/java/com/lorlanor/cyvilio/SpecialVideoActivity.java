/*
 * Shows one video theme: a header image and description over a two-page pager of video lists, with
 * a toolbar that fades in as the app bar collapses. initView reads the theme from the intent,
 * blurs the loaded header into the toolbar backdrop and fills the index-aligned title and fragment
 * lists that initAdapter hands to the pager. initListener keeps the two labels and the pager in
 * step and drives the fade from the app bar offset.
 */
package com.lorlanor.cyvilio;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.adapter.MessageFragmentAdapter;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.fragment.HotVideoSpecialFragment;
import com.lorlanor.cyvilio.fragment.NewVideoSpecialFragment;
import com.lorlanor.cyvilio.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频主题页（SpecialActivity的视频版）：折叠头图 + 最热/最新两页视频列表
 */
public class SpecialVideoActivity extends BaseNoShareSwipeBackActivity {
    ImageView imageHeader;
    TextView tvHeader;
    FrameLayout btnBack;
    TextView tvTitle;
    AppBarLayout appBar;
    TextView txtSelecterNew;
    TextView txtSelecterHot;
    ViewPager viewPager;
    Toolbar actionbarView;
    View viewState;
    ImageView imageActionbarBg;
    View viewTop;
    View viewBg;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * 顶部栏渐显的滚动距离
     */
    int height;
    /**
     * Theme whose name, description and detail image fill the screen; read from the intent extras
     * in initView.
     */
    ThemeListBean.DataBean.ListBean themesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and every view lookup come before super.onCreate, since the overridden init
        // methods dereference these fields and each must be set before they run.
        setContentView(R.layout.activity_special);
        imageHeader = findViewById(R.id.imageHeader);
        tvHeader = findViewById(R.id.tvHeader);
        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.tvTitle);
        appBar = findViewById(R.id.appBar);
        txtSelecterNew = findViewById(R.id.txtSelecterNew);
        txtSelecterHot = findViewById(R.id.txtSelecterHot);
        viewPager = findViewById(R.id.viewPager);
        actionbarView = findViewById(R.id.actionbarView);
        viewState = findViewById(R.id.viewState);
        imageActionbarBg = findViewById(R.id.imageActionbarBg);
        viewTop = findViewById(R.id.viewTop);
        viewBg = findViewById(R.id.viewBg);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        // ClassifyFragment and ClassifyAllActivity send the theme under "SpecialBean".
        themesBean = getIntent().getExtras().getParcelable("SpecialBean");
        // Read from a dimension resource in pixels, so the fade distance scales with screen
        // density.
        height = getResources().getDimensionPixelSize(R.dimen.space_25BU);
        imageActionbarBg.setAlpha(0f);
        viewBg.setAlpha(0f);
        // Toolbar, blurred backdrop and viewBg all start fully transparent; mutate gives the
        // toolbar its own background state so changing its alpha leaves other users of that
        // drawable untouched.
        actionbarView.getBackground().mutate().setAlpha(0);
        // viewState is sized to the status bar height so the toolbar sits below the translucent
        // status bar set in onCreate.
        viewState.getLayoutParams().height = SpecialActivity.getStatusBarHeight(this);
        Util.loadColumuImage(this, themesBean.getDetailImg(), R.drawable.home_16_9, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageHeader.setImageBitmap(resource);
                // The blur waits for the next pre-draw so the drawing cache holds the new bitmap;
                // the listener removes itself first, so each loaded image is blurred once.
                imageHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        imageHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                        imageHeader.buildDrawingCache();
                        Util.blur(SpecialVideoActivity.this, imageHeader.getDrawingCache(), imageActionbarBg);
                        return true;
                    }
                });
            }
        });
        tvTitle.setText(themesBean.getName());
        tvHeader.setText(themesBean.getDescription());
        tvTitle.setVisibility(View.GONE);
        titles.add("最热");
        titles.add("最新");
        // Page 0 is the hot list, page 1 the new list.
        fragments.add(HotVideoSpecialFragment.newInstance(null));
        fragments.add(NewVideoSpecialFragment.newInstance(null));
        // txtSelecterNew takes the label at index 0 and opens page 0, txtSelecterHot takes index 1
        // and opens page 1, so each label and its page share an index.
        txtSelecterNew.setText(titles.get(0));
        txtSelecterHot.setText(titles.get(1));
        txtSelecterNew.setSelected(true);
        txtSelecterHot.setSelected(false);
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        txtSelecterNew.setOnClickListener(v -> viewPager.setCurrentItem(0));
        txtSelecterHot.setOnClickListener(v -> viewPager.setCurrentItem(1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selection follows the pager, so swiping updates the labels the same way as
                // tapping them.
                txtSelecterNew.setSelected(position == 0);
                txtSelecterHot.setSelected(position != 0);
            }
        });
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The bar fades in over the first half of height, then stays opaque with the title shown.
            float alphaFilter = Math.min(1f, Math.abs(verticalOffset) / (height * 0.5f));
            actionbarView.getBackground().mutate().setAlpha((int) (255f * alphaFilter));
            imageActionbarBg.setAlpha(alphaFilter);
            viewBg.setAlpha(alphaFilter);
            tvTitle.setVisibility(alphaFilter >= 1f ? View.VISIBLE : View.GONE);
            viewTop.setVisibility(alphaFilter >= 1f ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void initAdapter() {
        // The adapter is built from the lists that initView fills, so they must hold both pages by
        // the time this runs.
        viewPager.setAdapter(new MessageFragmentAdapter(getSupportFragmentManager(), fragments, titles));
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
