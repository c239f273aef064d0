/*
 * Shows a theme detail screen for a ThemeListBean list entry passed in the launching intent. It
 * has a collapsing header with a blurred copy of the theme image, a two-tab ViewPager of theme
 * fragments, and a toolbar whose opacity follows the app bar scroll. onCreate binds the views and
 * hands off to the superclass, while initView, initListener and initAdapter fill in data,
 * listeners and the pager adapter. The app bar offset listener and recoverActionbar share the
 * isShow flag, so each title animation runs once per crossing of the half-height threshold. Scroll
 * offsets and the measured header height are also posted on the default EventBus.
 */
package com.lorlanor.cyvilio;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anthony.ultimateswipetool.SwipeHelper;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.adapter.MessageFragmentAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.fragment.HotSpecialFragment;
import com.lorlanor.cyvilio.fragment.NewSpecialFragment;
import com.lorlanor.cyvilio.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Back button clicks arrive through onNoDoubleClick. The tab selector labels are kept in step both
 * from their own clicks and from pager swipes.
 */
public class SpecialActivity extends BaseNoShareSwipeBackActivity {
    @BindView(R.id.imageHeader)
    ImageView imageHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.txtSelecterNew)
    TextView txtSelecterNew;
    @BindView(R.id.txtSelecterHot)
    TextView txtSelecterHot;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.actionbarViewEmpty)
    Toolbar actionbarViewEmpty;
    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.imageActionbarBg)
    ImageView imageActionbarBg;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.viewBg)
    View viewBg;
    /**
     * Tab labels and their fragments are kept index-aligned and handed together to
     * MessageFragmentAdapter.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Pixel size of space_25BU; half of it is the scroll distance over which the toolbar fades
     * from clear to opaque.
     */
    int height;
    /**
     * True once the app bar has scrolled past height / 2 and recoverActionbar has made the toolbar
     * opaque; cleared again when scrolling back below that point.
     */
    boolean isShow;
    /**
     * Header text height plus height plus space_6BU, computed after layout and posted under the
     * SpecialTopHeight tag.
     */
    int topHeight;
    ThemeListBean.DataBean.ListBean themesBean;
    MessageFragmentAdapter messageFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so the fields are already set while the
        // superclass call runs.
        setContentView(R.layout.activity_special);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        initSetActionbar();
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        showProgress();
        // The intent extras must carry a parcelled list entry under "SpecialBean"; its image,
        // name, description and id drive the rest of this method.
        themesBean = getIntent().getExtras().getParcelable("SpecialBean");
        height = getResources().getDimensionPixelSize(R.dimen.space_25BU);
        // All toolbar background layers start fully transparent and become opaque through the
        // offset listener.
        imageActionbarBg.setAlpha(0f);
        viewBg.setAlpha(0f);
        // mutate() gives this toolbar its own drawable state, so the alpha change does not reach
        // other users of the same background drawable.
        actionbarView.getBackground().mutate().setAlpha(0);
        // The status bar spacer takes the height from getStatusBarHeight, which is 0 if the lookup
        // fails.
        viewState.getLayoutParams().height = getStatusBarHeight(this);
        Util.loadColumuImage(this, themesBean.getDetailImg(), R.drawable.home_16_9, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageHeader.setImageBitmap(resource);
                // The blur waits for the next pre-draw pass so the header has laid out the new
                // bitmap; the listener removes itself, so the blur runs once per load.
                imageHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        imageHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                        // A blurred copy of the header's drawing cache becomes the toolbar
                        // background image.
                        imageHeader.buildDrawingCache();
                        Bitmap bmp = imageHeader.getDrawingCache();
                        Util.blur(SpecialActivity.this, bmp, imageActionbarBg);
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
        Bundle bundle = new Bundle();
        // Both fragments receive the same bundle carrying the theme id.
        bundle.putInt("ThemeId", themesBean.getId());
        fragments.add(HotSpecialFragment.newInstance(bundle));
        fragments.add(NewSpecialFragment.newInstance(bundle));

        // Delayed by 100 ms so tvHeader has been measured. For example, a header of 120 px, height
        // 75 and space_6BU 18 give topHeight 213.
        tvHeader.postDelayed(() -> {
            topHeight = tvHeader.getHeight() + height + getResources().getDimensionPixelSize(R.dimen.space_6BU);
            EventBus.getDefault().post(topHeight, "SpecialTopHeight");
        }, 100);
        txtSelecterNew.setText(titles.get(0));
        txtSelecterHot.setText(titles.get(1));
        // The labels start with the first one marked selected, matching page 0.
        txtSelecterNew.setSelected(true);
        txtSelecterHot.setSelected(false);
        dissMissProgress();
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        // Each label click sets both selected states and moves the pager; onPageSelected then
        // applies the same states, so swipes and clicks end alike.
        txtSelecterHot.setOnClickListener(v -> {
            txtSelecterHot.setSelected(true);
            txtSelecterNew.setSelected(false);
            viewPager.setCurrentItem(1);
        });
        txtSelecterNew.setOnClickListener(v -> {
            txtSelecterNew.setSelected(true);
            txtSelecterHot.setSelected(false);
            viewPager.setCurrentItem(0);
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 marks txtSelecterNew; any other page marks txtSelecterHot.
                if (position == 0) {
                    txtSelecterNew.setSelected(true);
                    txtSelecterHot.setSelected(false);
                } else {
                    txtSelecterNew.setSelected(false);
                    txtSelecterHot.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The raw offset, zero or negative as the bar collapses, is broadcast under
            // "listViewTop" before any local handling.
            EventBus.getDefault().post(verticalOffset, "listViewTop");
            int scrollYAll = Math.abs(verticalOffset);
            // Up to half of height the toolbar fades; beyond that, recoverActionbar pins it
            // opaque.
            if (scrollYAll <= height / 2) {
                // On coming back below the threshold after passing it, viewTop returns and the
                // title slides down 100 px, then is hidden when the slide ends.
                if (isShow) {
                    viewTop.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    ObjectAnimator animatorMenu = AnimatorUtils.translationYView(tvTitle, 0, 100);
                    animatorMenu.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorMenu.setDuration(150);
                    animatorMenu.start();
                    animatorMenu.addListener(new SwipeHelper.AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tvTitle.setVisibility(View.GONE);
                        }
                    });
                    isShow = false;
                }
                // Alpha grows linearly with the scroll. With height 100, an offset of -25 gives
                // 0.5 and background alpha 127, and -50 gives 1.0 and 255.
                float alphaFilter = scrollYAll / (height * 0.5f);
                // The value is capped at 255, the top of the drawable alpha range.
                actionbarView.getBackground().mutate().setAlpha((255f * alphaFilter) >= 255 ? 255 : (int) (255f * alphaFilter));
                imageActionbarBg.setAlpha(alphaFilter);
                viewBg.setAlpha(alphaFilter);
            } else {
                recoverActionbar();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // The adapter gets fragments and titles in the same order, so pager page i shows
        // fragments.get(i).
        messageFragmentAdapter = new MessageFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(messageFragmentAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        // Only the back button is handled here; it closes the screen.
        switch (view.getId()) {
            case R.id.btnBack: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Runs on every offset event past the threshold but acts only while isShow is false, until the
     * listener clears it again. It hides viewTop, fades the title in from 0.6 while sliding it up
     * 100 px, and sets every toolbar background layer fully opaque.
     */
    private void recoverActionbar() {
        if (!isShow) {
            viewTop.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animator = AnimatorUtils.alphaView(tvTitle, 0.6f, 1.0f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(150);
            ObjectAnimator animatorMenu = AnimatorUtils.translationYView(tvTitle, 100, 0);
            animatorMenu.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorMenu.setDuration(150);
            animSet.play(animatorMenu).with(animator);
            animSet.start();
            actionbarView.getBackground().mutate().setAlpha(255);
            imageActionbarBg.setAlpha(1f);
            viewBg.setAlpha(1f);
            isShow = true;
        }
    }

    /**
     * 设置actionbar
     */
    private void initSetActionbar() {
        // Only on API 19 and 20, the child at index 1 of the collapsing layout is swapped for
        // actionbarViewEmpty, pinned with height space_9BU. This relies on that index holding the
        // view to replace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            CollapsingToolbarLayout.LayoutParams pL = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.space_9BU));
            pL.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
            collapsing.removeViewAt(1);
            collapsing.addView(actionbarViewEmpty, pL);

        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // resolves it to pixels; any exception is printed and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
