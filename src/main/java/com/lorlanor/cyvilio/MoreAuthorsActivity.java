/*
 * Shows one author category passed in the launching intent: a collapsing header with the category
 * image and a blurred copy, above a list of the category's authors. initView reads the category
 * and builds the adapter, initListener wires the header scroll effects, item clicks and the back
 * button, and initAdapter attaches the list. Like and unlike requests arrive as EventBus events
 * carrying a list position and go to the server. On success the author id is rebroadcast, and the
 * two id-based handlers at the end set isLike in the shared author list and refresh the adapter.
 */
package com.lorlanor.cyvilio;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.adapter.AuthorsMoreAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.domain.AuthorClassifyBean;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.LikeAuthorRunable;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.FastBlur;

import java.lang.reflect.Field;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 作者更多
 */

public class MoreAuthorsActivity extends BaseNoShareSwipeBackActivity {
    @BindView(R.id.imageHeader)
    ImageView imageHeader;
    /**
     * Blurred copy of the header image; its alpha follows how far the app bar has collapsed.
     */
    @BindView(R.id.imageHeaderTow)
    ImageView imageHeaderTow;
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    /**
     * Always faded to the same alpha as imageHeaderTow.
     */
    @BindView(R.id.viewBg)
    View viewBg;
    LinearLayoutManager linearLayoutManager;
    AuthorsMoreAdapter authorsMoreAdapter;
    /**
     * Category read from the intent extra "AuthorClassify"; its author list is both the adapter's
     * data and the list every event handler indexes or searches, so changes made here show up in
     * the list.
     */
    AuthorClassifyBean.DataBean dataBean;
    /**
     * Hold the most recent like and unlike calls; each new event replaces the previous reference.
     */
    Call<CodeBean> getLikeAuthor;
    Call<CodeBean> getUnLikeAuthor;
    /**
     * Assigned only after a successful like or unlike; nothing else in this class reads it.
     */
    LikeAuthorRunable likeAuthorRunable;
    /**
     * True once the title fade-in has played; the offset listener fires on every scroll step, and
     * this flag stops it from restarting the animation while the offset stays in the title band.
     */
    boolean isShow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout, view binding and sticky registration come before super.onCreate, so the bound
        // fields and subscriptions are already set when the base class runs.
        setContentView(R.layout.activity_authors_more);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        initSetActionbar();
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        // Requires the extras to hold a parcelable under "AuthorClassify"; a missing bundle or
        // value ends in a NullPointerException here or on the next use of dataBean.
        dataBean = getIntent().getExtras().getParcelable("AuthorClassify");
        // The blurred header and the overlay start fully transparent and are faded in only by the
        // app bar listener.
        imageHeaderTow.setAlpha(0);
        viewBg.setAlpha(0);
        tvTitle.setText(dataBean.getName());
        linearLayoutManager = new LinearLayoutManager(this);
        // Created here rather than in initAdapter because initListener registers its item click on
        // this instance, so initView must run before both.
        authorsMoreAdapter = new AuthorsMoreAdapter(this, dataBean.getAuthorList());
        Util.loadColumuImage(this, dataBean.getDetailImg(), R.drawable.home_16_9, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageHeader.setImageBitmap(resource);
                imageHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the blur runs on only the first
                        // draw after the bitmap is set, when the view already has its size.
                        imageHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The drawing cache holds the image as rendered at the view's size, so the
                        // blur input matches the header's on-screen scale and crop.
                        imageHeader.buildDrawingCache();
                        Bitmap bmp = imageHeader.getDrawingCache();
                        blur(bmp, imageHeaderTow);
                        return true;
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (imageHeaderTow != null) {
                // Alpha rises linearly with the collapse distance over 120dp: at density 3, 120dp
                // is 360px, so an offset of -180 gives 0.5 and -360 gives full opacity.
                imageHeaderTow.setAlpha(Math.abs(verticalOffset) / Util.convertDpToPixel(MoreAuthorsActivity.this, 120));
                viewBg.setAlpha(imageHeaderTow.getAlpha());
            }
            // The title shows only while the collapse distance is within 20px of 128dp; at density
            // 3 that is 384px, so offsets from -364 to -404 count, and any other offset hides the
            // title and re-arms the animation.
            if (Math.abs(Util.convertDpToPixel(this, 128) - Math.abs(verticalOffset)) <= 20) {
                if (!isShow) {
                    tvTitle.setVisibility(View.VISIBLE);
                    // Fades the title in while sliding it up 100px, both over 200ms.
                    AnimatorSet animSet = new AnimatorSet();
                    ObjectAnimator animator = AnimatorUtils.alphaView(tvTitle, 0, 1f);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(200);
                    ObjectAnimator animatorMenu = AnimatorUtils.translationYView(tvTitle, 100, 0);
                    animatorMenu.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorMenu.setDuration(200);
                    animatorMenu.start();
                    animSet.play(animatorMenu).with(animator);
                    animSet.start();
                    isShow = true;
                }
            } else {
                tvTitle.setVisibility(View.GONE);
                isShow = false;
            }
        });
        authorsMoreAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            // Copies the tapped author's fields into the bean type the detail screen reads under
            // "Author"; position indexes the same list the adapter was given.
            LikeAuthorBean.DataBean.AuthorsBean authorBean = new LikeAuthorBean.DataBean.AuthorsBean();
            authorBean.setId(dataBean.getAuthorList().get(position).getId());
            authorBean.setAvatar(dataBean.getAuthorList().get(position).getAvatar());
            authorBean.setNickname(dataBean.getAuthorList().get(position).getNickname());
            authorBean.setSign(dataBean.getAuthorList().get(position).getSign());
            authorBean.setBackgroundImg(dataBean.getAuthorList().get(position).getBackgroundImg());
            authorBean.setIsLike(dataBean.getAuthorList().get(position).getIsLike());
            bundle.putParcelable("Author", authorBean);
            startActivity(SpecialCollectDetailActivity.class, bundle, 1);
        });
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(authorsMoreAdapter);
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
     * 设置状态栏
     */
    private void initSetActionbar() {
        // Only on API 19 and 20, rebuilds the pinned toolbar layout so it is taller by the status
        // bar height and padded down by the same amount, keeping its content below the translucent
        // status bar set in onCreate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            int statusBarH = getStatusBarHeight(this);
            CollapsingToolbarLayout.LayoutParams pL;
            pL = new CollapsingToolbarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.space_6BU) + statusBarH
            );
            pL.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
            pL.setMargins(0, 0, (int) Util.convertDpToPixel(this, 100f), 0);
            // Removes the child at index 1 and re-adds actionbarView with the new params, which
            // places it at the end of the child list.
            collapsing.removeViewAt(1);
            collapsing.addView(actionbarView, pL);
            actionbarView.setPadding(0, statusBarH, 0, 0);
        }
    }

    /**
     * Reads the internal status_bar_height dimension id through reflection and resolves it to
     * pixels; any failure along the way is printed and the method returns 0, so the KitKat layout
     * then gets no extra height or padding.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object dimenInstance = null;
        Field field = null;
        int resourceId = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            dimenInstance = c.newInstance();
            field = c.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return statusBarHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void blur(Bitmap bkg, ImageView view) {
        float scaleFactor = 8;
        float radius = 20;
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor),
                (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Offsets drawing by the view's left and top, scaled by the same factor, so source pixels
        // at the view's position land at the overlay's origin.
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        overlay = FastBlur.doBlurJniArray(overlay, (int) radius, false);
        view.setImageBitmap(overlay);
    }

    @Subscriber(tag = "LikeMineAuthor")
    void likeAuthor(int position) {
        AuthorClassifyBean.DataBean.AuthorListBean bean = dataBean.getAuthorList().get(position);
        String[] keys = {"authorId"};
        Object[] values = {bean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLikeAuthor = apiWork.getApiWork().getLikeAuthor(params);
        getLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(listContent, "订阅成功");
                        EventBus.getDefault().post(bean.getId(), "IsLikeAuthorFormCollectDetailActivity");
                        likeAuthorRunable = new LikeAuthorRunable(getApplicationContext(), bean.getId(), true);
                    }
                } else {
                    bean.setIsLike(0);
                    showError(listContent);
                    authorsMoreAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                bean.setIsLike(0);
                showError(listContent);
                authorsMoreAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscriber(tag = "UnMineLikeAuthor")
    void UnLikeAuthor(int position) {
        AuthorClassifyBean.DataBean.AuthorListBean bean = dataBean.getAuthorList().get(position);
        String[] keys = {"authorId"};
        Object[] values = {bean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getUnLikeAuthor = apiWork.getApiWork().getUnLikeAuthor(params);
        getUnLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(listContent, "取消订阅成功");
                        EventBus.getDefault().post(bean.getId(), "UnLikeAuthorFormCollectDetailActivity");
                        likeAuthorRunable = new LikeAuthorRunable(getApplicationContext(), bean.getId(), false);
                    }
                } else {
                    bean.setIsLike(1);
                    showError(listContent);
                    authorsMoreAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                bean.setIsLike(1);
                showError(listContent);
                authorsMoreAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 订阅状态更新来源：作者主页
     *
     * @param authorId 作者id
     */
    @Subscriber(tag = "IsLikeAuthorFormCollectDetailActivity")
    void isLikeAuthorFormCollectDetailActivity(int authorId) {
        // Linear scan by id; only the first match is updated, and an id not in this category is
        // ignored.
        for (int i = 0; i < dataBean.getAuthorList().size(); i++) {
            AuthorClassifyBean.DataBean.AuthorListBean authorsBean = dataBean.getAuthorList().get(i);
            if (authorsBean.getId() == authorId) {
                authorsBean.setIsLike(1);
                authorsMoreAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * 取消订阅状态更新来源：作者主页
     *
     * @param authorId 作者id
     */
    @Subscriber(tag = "UnLikeAuthorFormCollectDetailActivity")
    void unLikeAuthorFormCollectDetailActivity(int authorId) {
        // Same scan as above, clearing isLike on the first author with this id.
        for (int i = 0; i < dataBean.getAuthorList().size(); i++) {
            AuthorClassifyBean.DataBean.AuthorListBean authorsBean = dataBean.getAuthorList().get(i);
            if (authorsBean.getId() == authorId) {
                authorsBean.setIsLike(0);
                authorsMoreAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
