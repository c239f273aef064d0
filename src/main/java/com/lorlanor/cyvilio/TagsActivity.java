/*
 * Shows the detail screen of one tag: a collapsing header with the tag's image and description
 * over a two-page pager of article lists, hot on page 0 and new on page 1. The tag arrives in the
 * launch intent, and initView builds both fragments with its id and starts the detail request. The
 * reply fills the header, blurs the header bitmap into the toolbar background and posts the header
 * height over EventBus. As the app bar scrolls, its offset is posted to the lists and drives the
 * toolbar fade and the title slide, with isShow tracking which state is on screen.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anthony.ultimateswipetool.SwipeHelper;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.adapter.MessageFragmentAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.TagDetailBean;
import com.lorlanor.cyvilio.fragment.HotTagSpecialFragment;
import com.lorlanor.cyvilio.fragment.NewTagSpecialFragment;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagsActivity extends BaseNoShareSwipeBackActivity {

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
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.actionbarViewEmpty)
    Toolbar actionbarViewEmpty;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.imageActionbarBg)
    ImageView imageActionbarBg;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.txtSelecterNew)
    TextView txtSelecterNew;
    @BindView(R.id.txtSelecterHot)
    TextView txtSelecterHot;
    @BindView(R.id.viewBg)
    View viewBg;

    /**
     * True while the collapsed title is shown at full opacity; it flips only when the scroll
     * crosses height / 2, so each animation starts once per crossing.
     */
    boolean isShow;
    int height;//头部标题发生透明度变化的参照高度
    int topHeight;//头部总高度，通过 EventBus 发给列表

    /**
     * Tag passed in the launch intent; its id keys both fragments and the detail request.
     */
    ArticleListBean.DataBean.ListBean.TagListBean tagBean;

    /**
     * Kept so onDestroy can cancel it.
     */
    Call<TagDetailBean> getTagArticleDetail;

    MessageFragmentAdapter messageFragmentAdapter;
    /**
     * Titles and fragments share indexes: 0 is hot and 1 is new, the order the pager shows them
     * in.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate, so the fields are already
        // filled for whatever the base class runs there.
        setContentView(R.layout.activity_special_tag);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        initSetActionbar();
        setScrollDirection(1);
    }

    @Override
    protected void onDestroy() {
        // A tag detail request still pending must not update this closed screen.
        if (getTagArticleDetail != null) {
            getTagArticleDetail.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        showProgress();

        // The launching intent must carry the tag under this key, because every later step reads
        // tagBean directly.
        tagBean = getIntent().getParcelableExtra("TageBean");

        // The toolbar background, the blurred image and viewBg start fully transparent over the
        // expanded header; the offset listener raises them.
        imageActionbarBg.setAlpha(0f);
        viewBg.setAlpha(0f);
        // mutate gives this toolbar its own drawable state, so changing its alpha does not alter
        // other views that share the background.
        actionbarView.getBackground().mutate().setAlpha(0);
        height = getResources().getDimensionPixelSize(R.dimen.space_25BU);

        // Sizes the spacer to the status bar height, so content sits below the translucent status
        // bar set in onCreate.
        viewState.getLayoutParams().height = getStatusBarHeight(this);

        //隐藏title
        tvTitle.setVisibility(View.GONE);
        tvTitle.setText(tagBean.getName());

        Bundle bundle = new Bundle();
        bundle.putInt("TagId", tagBean.getId());

        titles.add("最热");
        titles.add("最新");
        // Both fragments get the same bundle, which carries only the tag id.
        fragments.add(HotTagSpecialFragment.newInstance(bundle));
        fragments.add(NewTagSpecialFragment.newInstance(bundle));

        // txtSelecterNew is wired to page 0 and txtSelecterHot to page 1, so each label shows the
        // title at its page's index, and the first one starts selected.
        txtSelecterNew.setText(titles.get(0));
        txtSelecterHot.setText(titles.get(1));
        txtSelecterNew.setSelected(true);
        txtSelecterHot.setSelected(false);

        // Called last, after tagBean and height are set, since the reply handler uses both.
        loadData();

    }


    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);

        // Each selector marks itself selected, unmarks the other and moves the pager; swipes are
        // handled by onPageSelected below.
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
                // Keeps the two selectors in step when the page changes by swipe.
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
            // verticalOffset is 0 when fully expanded and grows negative as the bar collapses; the
            // raw value goes to the lists under this tag.
            EventBus.getDefault().post(verticalOffset, "listViewTop");
            int scrollYAll = Math.abs(verticalOffset);
            // Within the first half of height the toolbar fades with the scroll; past it,
            // recoverActionbar shows the toolbar at full opacity.
            if (scrollYAll <= height / 2) {
                // Back below the threshold after the title was shown: viewTop reappears and the
                // title slides down 100 px over 150 ms, then is hidden when the animation ends.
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
                // Example: with height 100 px, a scroll of 25 gives 25 / 50 = 0.5, so alpha 127
                // after truncation; a scroll of 50 gives 1.0 and the clamp holds 255.
                float alphaFilter = scrollYAll / (height * 0.5f);
                actionbarView.getBackground().mutate()
                        .setAlpha(alphaFilter * 255 >= 255 ? 255 : (int) (alphaFilter * 255)); //设置透明度
                imageActionbarBg.setAlpha(alphaFilter);
                viewBg.setAlpha(alphaFilter);
            } else {
                recoverActionbar();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Relies on initView having already filled fragments and titles with both pages.
        messageFragmentAdapter = new MessageFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(messageFragmentAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        // Only btnBack is routed here, through the listener set in initListener.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * The isShow guard keeps repeated offsets past the threshold from restarting the animation. It
     * hides viewTop, slides the title up from 100 px while fading it from 0.6 to 1 over 150 ms,
     * and makes every toolbar background fully opaque.
     */
    private void recoverActionbar() {
        if (isShow == false) {
            viewTop.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);

            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animator = AnimatorUtils.alphaView(tvTitle, 0.6f, 1f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(150);
            ObjectAnimator animatorMenu = AnimatorUtils.translationYView(tvTitle, 100, 0);
            animatorMenu.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorMenu.setDuration(150);
            animSet.play(animatorMenu).with(animator);
            animSet.start();
            actionbarView.getBackground().mutate().setAlpha(255);
            imageActionbarBg.setAlpha(1f);
            viewBg.setAlpha(1);
            isShow = true;
        }
    }

    private void initSetActionbar() {
        // On API 19 and 20 only, the child at index 1 of the collapsing layout is replaced by
        // actionbarViewEmpty, pinned at space_9BU height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            CollapsingToolbarLayout.LayoutParams pL = new CollapsingToolbarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.space_9BU));
            pL.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
            collapsing.removeViewAt(1);
            collapsing.addView(actionbarViewEmpty, pL);
        }
    }

    /**
     * Reads the status bar height through reflection on the platform's internal dimen class; any
     * failure is printed and 0 is returned, which leaves the spacer with no height.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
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


    private void loadData() {
        // The request parameters hold only the tag id, under the key "id".
        String[] keys = {"id"};
        Object[] values = {tagBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        getTagArticleDetail = apiWork.getApiWork().getTagArticleDetail(params);
        getTagArticleDetail.enqueue(new Callback<TagDetailBean>() {
            @Override
            public void onResponse(Call<TagDetailBean> call, Response<TagDetailBean> response) {
                // A non-2xx reply shows the error view; the progress indicator is dismissed on
                // both paths here and again in onFailure.
                if (response.isSuccessful()) {
                    TagDetailBean bean = response.body();
                    Util.loadColumuImage(TagsActivity.this, bean.getData().getDetailImg(), R.drawable.home_16_9,
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    imageHeader.setImageBitmap(resource);
                                    // The bitmap is read back from the drawing cache only at the
                                    // next pre-draw, once the view has taken the new image; the
                                    // listener removes itself so the blur runs only once.
                                    imageHeader.getViewTreeObserver().addOnPreDrawListener(
                                            new ViewTreeObserver.OnPreDrawListener() {

                                                @Override
                                                public boolean onPreDraw() {

                                                    imageHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                                                    imageHeader.buildDrawingCache();

                                                    Bitmap bmp = imageHeader.getDrawingCache();
                                                    Util.blur(TagsActivity.this, bmp, imageActionbarBg);
                                                    // Returning true lets the pending frame draw.
                                                    return true;
                                                }
                                            });
                                }
                            });
                    tvHeader.setText(bean.getData().getDescription());

                    // The 100 ms delay gives tvHeader time to lay out the new text before its
                    // height is read. Example: text 60 px, height 100 px and space_6BU 24 px give
                    // a topHeight of 184, posted to the lists as "SpecialTopHeight".
                    tvHeader.postDelayed(() -> {
                        topHeight = tvHeader.getHeight() + height +
                                getResources().getDimensionPixelSize(R.dimen.space_6BU);
                        EventBus.getDefault().post(topHeight, "SpecialTopHeight");
                    }, 100);
                } else {
                    showError(tvTitle);
                }
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<TagDetailBean> call, Throwable t) {
                // A request that ends without any response shows the error view and drops the
                // progress indicator.
                showError(tvTitle);
                dissMissProgress();
            }
        });
    }


}
