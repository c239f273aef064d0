/*
 * Shows one article's page: an optional grow-in animation from a tapped item's rectangle, then a
 * network load of the article's details that fills a WebView, a header image with a blurred copy
 * behind the toolbar, a horizontal list of related articles, a clap counter and a scrolling
 * comment overlay. Scrolling drives the toolbar: its background, back button and blurred image
 * fade in over the first half of a dimension-sized distance, and past that point the full toolbar
 * and title are restored. The like, comment, share and goods buttons get listeners only once the
 * details have arrived, because their handlers read detailBean. Sharing runs through EventBus
 * tags: a share event picks a target, a delayed screenshot is posted back to this screen, and
 * completion titles are shown in onActivityResult. Other screens post like, subscription,
 * comment-count and login-sync events that update the stored detailBean.
 */
package com.lorlanor.cyvilio;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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
import com.lorlanor.cyvilio.adapter.ProductMoreAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.dialog.ProductGoodsDialog;
import com.lorlanor.cyvilio.dialog.ProductShareDialog;
import com.lorlanor.cyvilio.dialog.ShareContentDialog;
import com.lorlanor.cyvilio.domain.Barrage;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LikeArticle;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.Position;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.domain.ShareContent;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.LikeAuthorRunable;
import com.lorlanor.cyvilio.util.ScreenShotUtils;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.BarrageView;
import com.lorlanor.cyvilio.widget.LoveLikeLayout;
import com.lorlanor.cyvilio.widget.NestedScrollViewScrollListerner;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;
import com.orhanobut.hawk.Hawk;
import com.cyvilio.claphands.view.CallBackNum;
import com.cyvilio.claphands.view.ClapHardsButton;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds on an inherited swipe-back screen whose initView and initListener hooks are overridden
 * here; apiWork, showProgress, showError, showMsg, setScrollDirection and the startActivity
 * overloads all come from that ancestry.
 */
public class ProductActivity extends BaseSwipeBackActivity {
    /**
     * Pixel size of the space_23BU dimension, set in initData. Half of it is the scroll distance
     * over which the toolbar fades in, e.g. 400 px gives a 200 px fade zone.
     */
    int height;

    //actionbar
    @BindView(R.id.rootToolBar)
    LinearLayout rootToolBar;
    @BindView(R.id.imageActionbarBg)
    ImageView imageActionbarBg;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.viewBg)
    View viewBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    //图片
    @BindView(R.id.imageHeader)
    ImageView imageHeader;

    //商品描述
    @BindView(R.id.btnDetail)
    ImageView btnDetail;

    @BindView(R.id.webView)
    WebView webView;
    private WebSettings webSettings;

    //底部助手
    @BindView(R.id.btnProComment)
    Button btnProComment;
    @BindView(R.id.btnProShare)
    Button btnProShare;
    @BindView(R.id .btnProLike)
    CheckBox btnProLike;

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    //展示各个view
    @BindView(R.id.rootTopView)
    LinearLayout rootTopView;
    @BindView(R.id.rootBottomView)
    LinearLayout rootBottomView;
    @BindView(R.id.rootViewParent)
    FrameLayout rootViewParent;
    @BindView(R.id.animView)
    View animView;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.clapButton)
    ClapHardsButton clapButton;

    /**
     * True once recoverActionbar has shown the full toolbar and status bar. The scroll listener
     * sets it back to false when the page returns inside the fade zone, so each transition's
     * animation runs once per crossing rather than on every scroll event.
     */
    boolean isShow;

    //消息弹幕
    @BindView(R.id.barrageview)
    BarrageView barrageview;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    //爱心
    @BindView(R. id.loveLikeLayout)
    LoveLikeLayout loveLikeLayout;

    /**
     * Overlay entries built from the loaded comments, one per comment and in the same order.
     */
    List<Barrage> barrages;

    //分享用的dialog
    private ShareContentDialog shareContentDialog;

    /**
     * Article id read from the ArticleId extra in initData and sent as the id parameter of the
     * details request; a missing extra gives 0.
     */
    int articleId;

    LikeAuthorRunable likeAuthorRunable;

    /**
     * Set only when the details response carries code 1200. The like, comment and share handlers,
     * the author bridge and most event subscribers read it, so they depend on that response having
     * arrived.
     */
    ProductDetailBean.DataBean.DetailBean detailBean;
    List<ProductDetailBean.DataBean.AuthorArticlesBean> articleList;
    List<ProductDetailBean.DataBean.GoodsBean> goodsList;
    List<ProductDetailBean.DataBean.CommentsBean> commentList;
    List<ProductDetailBean.DataBean.TipArticlesBean> tipArticlesBeanList;
    ProductMoreAdapter productMoreAdapter;

    /**
     * Pending requests are kept in fields, one per kind, and each new request overwrites the
     * previous reference.
     */
    Call<ProductDetailBean> getProductList;
    private Call<LikeArticle> getArticleLike;
    private Call<LikeArticle> getArticleUnLike;
    private Call<LikeArticle> getShareCount;
    private Call<CodeBean> getLikeAuthor;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate runs, so the bound fields
        // are already set while it runs.
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        // 注册
        EventBus.getDefault().registerSticky(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        Util.setTranslucentStatus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView that onPause paused.
        webView.onResume();
        // A share dialog still showing when the screen comes back is dismissed and its reference
        // is dropped.
        if (sharedialog != null && sharedialog.isShowing()){
            sharedialog.dismiss();
            sharedialog = null;
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused and every video player is released before super.onPause, which
        // stops page media and any fullscreen video while the screen is hidden.
        webView.onPause();
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The clap button is detached from its frame, then the WebView is destroyed and the
        // comment overlay is told to stop.
        if(clapButton != null){
            mFrameLayout.removeView(clapButton);
        }
        webView.destroy();
        barrageview.setStop(true);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Stays hidden until initData runs, which happens either right away or at the end of the
        // entry animation.
        clapButton.setVisibility(View.GONE);
        // Requires the intent to carry extras. A Position gives the rectangle of the tapped item;
        // without one the page loads with no animation.
        Position position = getIntent().getExtras().getParcelable("Position");
        if (position == null) {
            initData();
        } else {
            animView(position);
        }
        // The screen starts fullscreen with the status bar hidden, and recoverActionbar shows it
        // again once the page is scrolled past the fade zone.
        full(true);
    }

    /**
     * Sends true to hiding the status bar and false to showing it. Callers pass isShow before
     * changing it: the scroll listener passes true and then clears it, while recoverActionbar
     * passes false and then sets it.
     */
    private void full(boolean enable) {
        if (enable) {
            hideStatusBar();
        } else {
            showStatusBar();
        }
    }

    private void hideStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Adds the fullscreen bit to the window attributes, and setAttributes applies the change.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    private void showStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves every other window flag as it was.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // A back press goes first to the video player, which consumes it when the player reports
        // the press as handled. Next it steps one page back in the WebView's history, and the
        // screen finishes only when neither applies.
        if (JCVideoPlayer.backPress()) {
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    //添加进入动画
    private void animView(Position position) {
        // The content stays hidden while animView is sized to the tapped item's width and height
        // and shifted down by its top, so the animation starts over the item's spot.
        rootViewParent.setVisibility(View.GONE);
        animView.setVisibility(View.VISIBLE);
        // Scaling pivots on the centre of that rectangle.
        animView.setPivotX(position.getWidth() / 2);
        animView.setPivotY(position.getHeight() / 2);
        ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
        layoutParams.height = position.getHeight();
        layoutParams.width = position.getWidth();
        animView.setTranslationY(position.getTop());
        animView.postDelayed(() -> {
            int[] size = Util.getScreenSize(this);
            float height = size[1];
            // The target Y scale is (heightRatio + 1) * 2, so the scaled height is 2 * (screen
            // height + item height). For example, a 1920 px screen and a 480 px item give ratio 4,
            // scale 10 and 4800 px, and half of that reaches past both screen edges from any
            // centre on screen.
            float heightRatio = height / position.height;

            Animator animatorY = ObjectAnimator.ofFloat(animView, View.SCALE_Y, 1f, (heightRatio + 1f) * 2f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorY);
            // After the 180 ms post delay, the stretch runs for 300 ms on an accelerating curve.
            animatorSet.setDuration(300);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Data loading starts only when the animation ends. A cancelled animation
                    // never reaches initData.
                    initData();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.start();

        }, 180);
    }

    private void initData() {
        clapButton.setVisibility(View.VISIBLE);

        //初始化webview类
        webSettings = webView.getSettings();
        // JavaScript must be on for the goods, author and videoPlayer bridges that initWebView
        // adds.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);                                    //允许访问文件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);                                        //设置不支持网页缩放
        webSettings.setBuiltInZoomControls(false);                                //设置可以不使用WebView提供的缩放控件进行缩放
        webSettings.setDefaultFontSize(14);                                       //设置网页字体大小
        //图片自适应
        webSettings.setLoadWithOverviewMode(true);
        // Overview mode combined with a wide viewport lays the page out at its own width and then
        // zooms it out to fit the screen.
        webSettings.setUseWideViewPort(true);
        // The chrome client ends the progress indicator at 100 percent, and the view client keeps
        // link taps inside this WebView.
        InsideWebChromeClient mInsideWebChromeClient = new InsideWebChromeClient();
        InsideWebViewClient mInsideWebViewClient = new InsideWebViewClient();
        webView.setWebChromeClient(mInsideWebChromeClient);
        webView.setWebViewClient(mInsideWebViewClient);

        // Starts with scroll direction 4, the value the scroll listener also uses when the page
        // sits at its top.
        setScrollDirection(4);

        // Reverses the entry animation by hiding animView and resetting its Y scale. The bottom
        // bar stays hidden until the page reports it has finished loading.
        animView.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        rootViewParent.setVisibility(View.VISIBLE);
        rootBottomView.setVisibility(View.GONE);
        animView.setScaleY(1f);

        articleId = getIntent().getExtras().getInt("ArticleId");
        height = getResources().getDimensionPixelSize(R.dimen.space_23BU);
        // The toolbar parts start fully transparent, and the scroll listener raises their alpha.
        imageActionbarBg.setAlpha(0f);
        viewBg.setAlpha(0f);
        btnBack.setAlpha(0f);
        // mutate gives the toolbar its own background drawable, so changing its alpha does not
        // affect other views that share the same drawable.
        actionbarView.getBackground().mutate().setAlpha(0);

        // The top bar stays hidden until recoverActionbar shows it.
        rootTopView.setVisibility(View.GONE);

        // The progress indicator is dismissed either by a failed load or when the page reports 100
        // percent.
        showProgress();

        loadData(articleId);
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Forwards every scroll to the listener whose hide and show methods move
                // btnDetail; that listener is assigned further down in this method.
                nestedScrollViewScrollListerner.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                //渐变图片
                scrollYAll += scrollY - oldScrollY;
                // Inside the fade zone, if the full toolbar was showing, this hides the status bar
                // and top bar again, slides the title down 100 px over 150 ms and hides it when
                // the slide ends.
                if (scrollYAll <= height / 2) {
                    if (isShow) {
                        full(isShow);
                        rootTopView.setVisibility(View.GONE);
                        tvTitle.setVisibility(View.VISIBLE);
                        ObjectAnimator animatorMenu = AnimatorUtils.translationYView(tvTitle, 0, 100f);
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
                    // Alpha grows linearly to 1 at the end of the zone, e.g. height 400 and
                    // scrollYAll 100 give 0.5 and a background alpha of 127. The background value
                    // is clamped at 255.
                    float alphaFilter = scrollYAll / (height * 0.5f);
                    actionbarView.getBackground().mutate().setAlpha(255f * alphaFilter >= 255f ? 255 : (int) (255f * alphaFilter));
                    btnBack.setAlpha(alphaFilter);
                    imageActionbarBg.setAlpha(alphaFilter);
                    viewBg.setAlpha(alphaFilter);
                } else {
                    //actionbar恢复原来状态
                    recoverActionbar();
                }
                // Direction is 8 when the content's bottom is within view, 4 when scrolled to the
                // very top and 1 anywhere between. Because the bottom test comes first, content
                // shorter than the view reports 8 even at the top.
                if (scrollView != null && scrollView.getChildAt(0).getMeasuredHeight()
                        <= scrollView.getScrollY() + scrollView.getHeight()) {
                    setScrollDirection(8);
                } else if (scrollView.getScrollY() == 0) {
                    setScrollDirection(4);
                } else {
                    setScrollDirection(1);
                }
            }
        });

        //底部按钮的行为
        nestedScrollViewScrollListerner = new NestedScrollViewScrollListerner() {
            @Override
            public void hide() {
                // hide slides btnDetail down by its own height plus space_BU, and show returns it
                // to translation 0.
                btnDetail.animate().translationY(btnDetail.getHeight() + getResources().getDimensionPixelOffset(R.dimen.space_BU))
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }

            @Override
            public void show() {
                btnDetail.animate().translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }
        };
    }

    /**
     * Acts once per crossing out of the fade zone. It shows the status bar and top bar, slides the
     * title up from 100 px while fading it from 0.6 to 1 over 150 ms, and then sets every toolbar
     * part fully opaque.
     */
    private void recoverActionbar() {
        if (!isShow) {
            full(isShow);
            rootTopView.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            //动画
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animator = AnimatorUtils.alphaView(tvTitle, 0.6f, 1f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(150);

            ObjectAnimator animatorMenu = AnimatorUtils.translationYView(tvTitle, 100f, 0f);
            animatorMenu.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorMenu.setDuration(150);

            animSet.play(animatorMenu).with(animator);
            animSet.start();
            //恢复色值
            actionbarView.getBackground().mutate().setAlpha(255);
            imageActionbarBg.setAlpha(1f);
            viewBg.setAlpha(1f);
            btnBack.setAlpha(1f);
            isShow = true;
        }
    }

    @Override
    protected void initAdapter() {

    }

    /**
     * Running total of the scroll deltas from the listener, compared against half of height.
     */
    private float scrollYAll;

    /**
     * Needs detailBean and tipArticlesBeanList to be set, so it is called only from the details
     * response.
     */
    final void initWebView() {
        //js调用
        webView.addJavascriptInterface(new JsOperation(this), "goods");
        webView.addJavascriptInterface(new JsAuthor(this), "author");
        webView.addJavascriptInterface(new JSVideo(this), "videoPlayer");
        // The bridges are added before loadUrl, so page scripts can reach goods, author and
        // videoPlayer from the first load onward.
        webView.loadUrl(detailBean.getContentUrl());

        // Related articles scroll horizontally, and the adapter gets the same list that the click
        // handler indexes into.
        productMoreAdapter = new ProductMoreAdapter(this, tipArticlesBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listContent.setHasFixedSize(true);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_1_5BU), 3);
        listContent.addItemDecoration(spacesItemDecoration);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(productMoreAdapter);
        // Tapping a related article opens another instance of this screen with that article's
        // ArticleId. This is why shareFragment filters share events by id.
        productMoreAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("ArticleId", tipArticlesBeanList.get(position).getId());
            startActivity(ProductActivity.class, bundle, 1);
        });
    }


    /**
     * Runs on the main thread through postDelayed in shareApp, not on a thread of its own. It
     * captures the header image and the WebView into a file only when the content has no file path
     * yet, then posts the content to this screen's Share_Product_View subscriber.
     */
    class CreateImageRunable implements Runnable {
        ShareContent shareContent;
        public CreateImageRunable(ShareContent shareContent){
            this.shareContent = shareContent;
        }
        @Override
        public void run() {
            if(TextUtils.isEmpty(shareContent.getFilePath())){
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(imageHeader, webView));
            }
            EventBus.getDefault().post(shareContent, "Share_Product_View");
        }
    }

    /**
     * Requests the details for one id. On code 1200 it fills the fields, header, clap count, like
     * state, web page, buttons and comment overlay. Any other code, an HTTP error or a network
     * failure shows the error on the toolbar and ends the progress indicator.
     */
    private void loadData(int id){
        String[] keys = {"id"};
        Object[] values = {id};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getProductList = apiWork.getApiWork().getProductList(params);
        getProductList.enqueue(new Callback<ProductDetailBean>() {
            @Override
            public void onResponse(Call<ProductDetailBean> call, Response<ProductDetailBean> response) {
                if (response.isSuccessful()) {
                    ProductDetailBean productBean = response.body();
                    if (productBean.getCode() == 1200) {
                        // Every clap count the button reports is stored in Hawk under the article
                        // id as key, so the count survives reopening the article.
                        clapButton.setCallBackNum(new CallBackNum() {
                            @Override
                            public void onCallBack(int num) {
                                Hawk.put(String.valueOf(productBean.getData().getDetail().getId()), num);
                            }
                        });
                        // The stored count defaults to 1. At 50 or more the button's icon is
                        // disabled, e.g. a stored 50 disables it while 49 keeps it enabled.
                        int num = Hawk.get(String.valueOf(productBean.getData().getDetail().getId()), 1);
                        if(num >= 50){
                            clapButton.setIconEnabled(false);
                        }else{
                            clapButton.setIconEnabled(true);
                        }
                        clapButton.setStartNum(num);

                        // These assignments must come before initWebView, which loads detailBean's
                        // URL and gives tipArticlesBeanList to the adapter.
                        articleList = productBean.getData().getAuthorArticles();
                        detailBean = productBean.getData().getDetail();
                        goodsList = productBean.getData().getGoods();
                        commentList = productBean.getData().getComments();
                        tipArticlesBeanList = productBean.getData().getTipArticles();

                        Util.loadColumuImage(getApplicationContext(), detailBean.getGoodsImg(),
                                R.drawable.home_16_9, new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        imageHeader.setImageBitmap(resource);
                                        // The blur waits for the next pre-draw after the bitmap is
                                        // set, so the drawing cache holds the new image. Removing
                                        // the listener first makes it run only once.
                                        imageHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                            @Override
                                            public boolean onPreDraw() {
                                                imageHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                                                imageHeader.buildDrawingCache();
                                                Bitmap bmp = imageHeader.getDrawingCache();
                                                Util.blur(ProductActivity.this, bmp, imageActionbarBg);
                                                return true;
                                            }
                                        });
                                    }
                                });
                        // The checkbox mirrors the server's like state, where 1 means checked.
                        if (detailBean.getIsLike() == 1) {
                            btnProLike.setChecked(true);
                        } else {
                            btnProLike.setChecked(false);
                        }

                        initWebView();

                        // With no goods, the detail button stays hidden and gets no listener, so
                        // the btnDetail case in onNoDoubleClick is reached only when there is a
                        // goods list.
                        if(productBean.getData().getGoods().isEmpty()){
                            btnDetail.setVisibility(View.GONE);
                        }else{
                            btnDetail.setVisibility(View.VISIBLE);
                            btnDetail.setOnClickListener(ProductActivity.this);
                        }

                        // These listeners are attached only now because their cases in
                        // onNoDoubleClick read detailBean and the lists set above.
                        btnProComment.setOnClickListener(ProductActivity.this);
                        btnProShare.setOnClickListener(ProductActivity.this);
                        btnProLike.setOnClickListener(ProductActivity.this);

                        barrages = new ArrayList<>();
                        for(int i = 0; i < commentList.size(); i++){
                            ProductDetailBean.DataBean.CommentsBean bean = commentList.get(i);
                            Barrage barrage = new Barrage(bean.getNickname(), bean.getContent(), bean.getAvatar());
                            barrages.add(barrage);
                        }
                        barrageview.setSentenceList(barrages);
                        // The overlay length scales with the comment count at 6000 per comment,
                        // e.g. 5 comments pass 30000 and no comments pass 0.
                        barrageview.init(barrages.size() * 6000);
                    } else {
                        showError(actionbarView);
                        dissMissProgress();
                    }
                } else {
                    showError(actionbarView);
                    dissMissProgress();
                }
            }

            @Override
            public void onFailure(Call<ProductDetailBean> call, Throwable t) {
                showError(actionbarView);
                dissMissProgress();
            }
        });
    }


    @Override
    protected void onNoDoubleClick(View view) {
        // One bundle serves whichever button was tapped, and only the comment, share and detail
        // cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnProLike:
                // Without a stored User, the tap is undone and the login screen opens with SKIP
                // set to Product. Otherwise the checkbox state after the tap decides between like
                // and unlike.
                if (Hawk.get("User") == null) {
                    btnProLike.setChecked(false);
                    Bundle loginBundle = new Bundle();
                    loginBundle.putString("SKIP", "Product");
                    startActivityLogin(LoginActivity.class, loginBundle);
                } else {
                    if(btnProLike.isChecked()){
                        articleIsLike(detailBean.getId());
                    }else{
                        articleUnLike(detailBean.getId());
                    }
                }
                break;
            case R.id.btnProComment:
                bundle.putInt("Id", detailBean.getId());
                startActivity(CommentActivity.class, bundle, 1);
                break;
            case R.id.btnProShare:
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(detailBean.getTitle());
                shareContent.setContentUrl(detailBean.getContentUrl());
                shareContent.setContent(detailBean.getDescription());
                shareContent.setImageUrl(detailBean.getGoodsImg());
                shareContent.setId(detailBean.getId());
                // The share dialog receives the share content, the author's other articles and
                // detailBean itself, under Share, Articles and Author.
                bundle.putParcelable("Share", shareContent);
                bundle.putParcelableArrayList("Articles", (ArrayList<? extends Parcelable>) articleList);
                bundle.putParcelable("Author", detailBean);
                ProductShareDialog.newInstance(bundle).show(getSupportFragmentManager(), "ProductShareDialog");
                break;
            case R.id.btnDetail:
                bundle.putParcelableArrayList("GOODS", (ArrayList<? extends Parcelable>) goodsList);
                ProductGoodsDialog.newInstance(bundle).show(getSupportFragmentManager(), "ProductGoodsDialog");
                break;
        }
    }


    /**
     * 喜欢文章
     */
    private void articleIsLike(int id) {
        String[] keys = {"id"};
        Object[] values = {id};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getArticleLike = apiWork.getApiWork().getArticleLike(params);
        // The checkbox is already checked from the tap. Code 1200 keeps it checked and records the
        // new like count, while any other code, an HTTP error or a failure unchecks it so it
        // matches the server.
        getArticleLike.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    //成功
                    LikeArticle likeArticle = response.body();
                    if (likeArticle.getCode() == 1200) {
                        detailBean.setIsLike(1);
                        detailBean.setLikeQuantity(likeArticle.getData());
                        btnProLike.setChecked(true);
                        showMsg(scrollView, "喜欢了这篇文章");
                        // Other screens showing the same article learn of the like through the
                        // IsLikeFromProductActivity tag, which carries the article id.
                        EventBus.getDefault().post(detailBean.getId(), "IsLikeFromProductActivity");
                    } else {
                        btnProLike.setChecked(false);
                        showMsg(scrollView, likeArticle.getMessage());
                    }
                } else {
                    btnProLike.setChecked(false);
                    showError(scrollView);
                }
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                btnProLike.setChecked(false);
                showError(scrollView);
            }
        });
    }


    /**
     * 取消喜欢文章
     *
     * @param id
     */
    private void articleUnLike(int id) {
        String[] keys = {"id"};
        Object[] values = {id};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getArticleUnLike = apiWork.getApiWork().getArticleUnLike(params);
        // Mirrors articleIsLike: code 1200 keeps the box unchecked and stores the count, and every
        // other outcome checks it again.
        getArticleUnLike.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    //成功
                    LikeArticle likeArticle = response.body();
                    if (likeArticle.getCode() == 1200) {
                        detailBean.setIsLike(0);
                        detailBean.setLikeQuantity(likeArticle.getData());
                        btnProLike.setChecked(false);
                        showMsg(scrollView, "你不喜欢我了");
                        EventBus.getDefault().post(detailBean.getId(), "UnLikeFromProductActivity");
                    } else {
                        btnProLike.setChecked(true);
                        showMsg(scrollView, likeArticle.getMessage());
                    }
                } else {
                    btnProLike.setChecked(true);
                    showError(scrollView);
                }
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                btnProLike.setChecked(true);
                showError(scrollView);
            }
        });
    }

    /**
     * 分享
     *
     * @param shareMedia
     */
    private void shareApp(SHARE_MEDIA shareMedia, ShareContent shareContent) {
        // The target app must be installed before anything is sent. A missing app shows a message
        // and returns early, so no share count is recorded.
        if(shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE){
            if(!(isInstallApplication(this, "com.tencent.mm"))){
                showMsg(scrollView, "未安装微信");
                return;
            }
        }else if(shareMedia == SHARE_MEDIA.SINA){
            if(!(isInstallApplication(this, "com.sina.weibo"))){
                showMsg(scrollView, "未安装新浪微博");
                return;
            }
        }else if(shareMedia == SHARE_MEDIA.QQ){
            if(!(isInstallApplication(this, "com.tencent.mobileqq"))){
                showMsg(scrollView, "未安装qq客户端");
                return;
            }
        }

        // The share-count request runs apart from the share itself. Only a code 1200 reply updates
        // shareQuantity and posts ShareCountFromProduct, and failures are ignored.
        String[] keys = {"id"};
        Object[] values = {detailBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getShareCount = apiWork.getApiWork().getShareCount(params);
        getShareCount.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if(response.isSuccessful()){
                    //成功
                    LikeArticle likeArticle = response.body();
                    if(likeArticle.getCode() == 1200){
                        detailBean.setShareQuantity(likeArticle.getData());
                        EventBus.getDefault().post(detailBean.getId(),"ShareCountFromProduct");
                    }
                }
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
            }
        });

        // The dialog title depends on the target, and a target outside the five listed leaves it
        // null.
        String message = null;
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            message = "正在打开微信朋友圈";
        } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
            message = "正在打开微信";
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            message = "正在打开新浪微博";
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            message = "正在打开QQ客户端";
        }else if (shareMedia == SHARE_MEDIA.WHATSAPP){
            message = "图片保存成功";
        }

        shareContentDialog = new ShareContentDialog.Builder(this)
                .setTitle(message)
                .show();
        // After 500 ms the screenshot step runs, and its result returns through the
        // Share_Product_View event.
        scrollView.postDelayed(() -> {
            new CreateImageRunable(shareContent).run();
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a screen rebuilt while the other app was open has no dialog to show
        if (shareContentDialog == null) {
            return;
        }
        // Request codes 1 to 4 each set their own completion title, show the dialog again and
        // dismiss it after 1000 ms; other codes leave it untouched.
        if (requestCode == 1) {
            shareContentDialog.setTitle("微信朋友圈分享完毕");
            shareContentDialog.show();
            scrollView.postDelayed(() -> {
                shareContentDialog.dismiss();
            }, 1000);
        } else if (requestCode == 2) {
            shareContentDialog.setTitle("微信分享完毕");
            shareContentDialog.show();
            scrollView.postDelayed(() -> {
                shareContentDialog.dismiss();
            }, 1000);
        } else if(requestCode == 3){
            shareContentDialog.setTitle("新浪微博分享完毕");
            shareContentDialog.show();
            scrollView.postDelayed(() -> {
                shareContentDialog.dismiss();
            }, 1000);
        } else if(requestCode == 4){
            shareContentDialog.setTitle("QQ分享完毕");
            shareContentDialog.show();
            scrollView.postDelayed(() -> {
                shareContentDialog.dismiss();
            }, 1000);
        }
    }

    /**
     * Ends the progress indicator and reveals the bottom bar once loading reaches 100 percent.
     * This also happens for later pages loaded inside the same WebView.
     */
    private class InsideWebChromeClient extends WebChromeClient {
        //进度改变
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(newProgress == 100){
                dissMissProgress();
                rootBottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both overloads load the requested URL in this same WebView and return true, so links stay in
     * the app and onBackPressed can step back through them.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    //添加js调用方法
    class JsOperation {
        Activity mActivity;

        public JsOperation(Activity activity) {
            mActivity = activity;
        }

        /**
         * Called from page script as goods.load(id) and opens the goods detail screen for that id.
         */
        @JavascriptInterface
        public void load(int id) {
            Bundle bundle = new Bundle();
            bundle.putInt("Id", id);
            startActivity(GoodsDetailActivity.class, bundle, 1);
        }
    }

    class JsAuthor {
        Activity mActivity;

        public JsAuthor(Activity activity) {
            mActivity = activity;
        }

        /**
         * Called from page script as author.load. The profile it opens is built from detailBean's
         * author fields and passed under Author.
         */
        @JavascriptInterface
        public void load(int id) {
            Bundle bundle = new Bundle();
            LikeAuthorBean.DataBean.AuthorsBean authorsBean = new LikeAuthorBean.DataBean.AuthorsBean();
            authorsBean.setId(detailBean.getAuthorId());
            authorsBean.setAvatar(detailBean.getAuthorAvatar());
            authorsBean.setNickname(detailBean.getAuthorNickname());
            authorsBean.setSign(detailBean.getAuthorSign());
            authorsBean.setIsLike(detailBean.getIsAuthorLike());
            authorsBean.setBackgroundImg(detailBean.getAuthorBackgroundImg());
            bundle.putParcelable("Author", authorsBean);
            startActivity(CollectDetailActivity.class, bundle, 1);
        }
    }

    //添加js视频播放方法
    class JSVideo {
        Activity mActivity;

        public JSVideo(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void load(String url) {
            Log.i("Tag", "页面被启动了。。。" + url);
            // Bridge methods are called on a WebView background thread, so the fullscreen player
            // is started on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JCVideoPlayer.startFullscreen(ProductActivity.this, JCVideoPlayerStandard.class, url, "");
                }
            });
        }
    }

    //分享
    @Subscriber(tag = "Share_Product")
    void shareFragment(ShareContent shareContent){
        // Every open instance of this screen receives the event, so only the one showing the same
        // article id acts on it.
        if(shareContent.getId() != detailBean.getId()){
            return;
        }
        // Flags 1 to 5 select WEIXIN_CIRCLE, WEIXIN, SINA, QQ and WHATSAPP, and any other flag
        // does nothing.
        if(shareContent.getFlag() == 1){
            shareApp(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
        }else if(shareContent.getFlag() == 2){
            shareApp(SHARE_MEDIA.WEIXIN, shareContent);
        }else if(shareContent.getFlag() == 3){
            shareApp(SHARE_MEDIA.SINA, shareContent);
        }else if(shareContent.getFlag() == 4){
            shareApp(SHARE_MEDIA.QQ, shareContent);
        }else if(shareContent.getFlag() == 5){
            shareApp(SHARE_MEDIA.WHATSAPP, shareContent);
        }
    }

    //保存图片到本地相册
    @Subscriber(tag = "Share_Product_View")
    void shareToView(ShareContent shareContent){
        // Flag 5 skips shareImage, while every other flag passes the captured file to it.
        if(shareContent.getFlag() != 5){
            shareImage(shareContent);
        }
        // While the dialog from shareApp is still showing, the captured file is sent to the media
        // scanner so the system indexes it, and then the dialog closes.
        if(shareContentDialog != null && shareContentDialog.isShowing()){
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(shareContent.getFilePath()));
            intent.setData(uri);
            sendBroadcast(intent);
            shareContentDialog.dismiss();
        }
    }

    @Subscriber(tag = "Share_Product_Txt_View")
    void shareToTxtView(ShareContent shareContent){
        // Text shares use the same flag mapping and call shareText with true. Flag 5 goes to the
        // image path in shareFragment, which also applies its id check.
        if(shareContent.getFlag() == 1){
            shareText(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent, true);
        }else if(shareContent.getFlag() == 2){
            shareText(SHARE_MEDIA.WEIXIN, shareContent, true);
        }else if(shareContent.getFlag() == 3){
            shareText(SHARE_MEDIA.SINA, shareContent, true);
        }else if(shareContent.getFlag() == 4){
            shareText(SHARE_MEDIA.QQ, shareContent, true);
        }else if(shareContent.getFlag() == 5){
            shareFragment(shareContent);
        }
    }

    //订阅作者
    @Subscriber(tag = "LikeProductAuthor")
    void likeAuthor(boolean flag){
        // Subscribes to the article's author. The result is reported on IsChangeProductDialog,
        // true for code 1200 and false otherwise, and isAuthorLike is set to match.
        String[] keys = {"authorId"};
        Object[] values = {detailBean.getAuthorId()};
        Map<String, Object> paramMap = CreateMyMap.createMap(keys, values);
        getLikeAuthor = apiWork.getApiWork().getLikeAuthor(paramMap);
        getLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if(response.isSuccessful()){
                    //成功
                    CodeBean codeBean = response.body();
                    if(codeBean.getCode() == 1200){
                        showMsg(scrollView, "订阅成功");
                        detailBean.setIsAuthorLike(1);

                        likeAuthorRunable = new LikeAuthorRunable(getApplicationContext(), detailBean.getAuthorId(), true);
                        EventBus.getDefault().post(detailBean.getAuthorId(), "IsLikeAuthorFormProductActivity");
                        EventBus.getDefault().post(true, "IsChangeProductDialog");
                    }else{
                        detailBean.setIsAuthorLike(0);
                        EventBus.getDefault().post(false, "IsChangeProductDialog");
                        showMsg(scrollView, codeBean.getMessage());
                    }
                }else{
                    showError(scrollView);
                    EventBus.getDefault().post(false, "IsChangeProductDialog");
                    detailBean.setIsAuthorLike(0);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(scrollView);
                EventBus.getDefault().post(false, "IsChangeProductDialog");
                detailBean.setIsAuthorLike(0);
           }
        });
    }

    @Subscriber(tag = "IsLikeAuthorFormCollectDetailActivity")
    void isLikeAuthorFormCollectDetailActivity(int authorId){
        // Keeps isAuthorLike in step with subscriptions made on another screen, but only when the
        // event's author wrote this article.
        if(detailBean.getAuthorId() == authorId){
            detailBean.setIsAuthorLike(1);
        }
    }

    @Subscriber(tag = "UnLikeAuthorFormCollectDetailActivity")
    void unLikeAuthorFormCollectDetailActivity(int authorId){
        if(detailBean.getAuthorId() == authorId){
            detailBean.setIsAuthorLike(0);
        }
    }

    //改变评论数量
    @Subscriber(tag = "ChangeCommentSize")
    void commentSize(int size){
        // Stores the count posted by the comment screen, so later reads of detailBean carry the
        // new value.
        detailBean.setCommentQuantity(size);
    }

    @Subscriber(tag = "LoginResetArticleLike")
    void loginResetLike(List<Integer> likeArticleIds){
        Log.i("Tag", "同步收藏状态");
        // After login, the first id that matches this article marks it liked and checks the box.
        // This event never unchecks it.
        for(Integer id : likeArticleIds){
            if(detailBean.getId() == id){
                detailBean.setIsLike(1);
                btnProLike.setChecked(true);
                break;
            }
        }
    }

    @Subscriber(tag = "LoginResetAuthorLike")
    void loginResetAuthorLike(int authorId){
        if(detailBean.getAuthorId() == authorId){
            detailBean.setIsAuthorLike(1);
        }
    }

    /**
     * Created in initListener and called from the scroll listener; its hide and show methods move
     * btnDetail.
     */
    NestedScrollViewScrollListerner nestedScrollViewScrollListerner;

    @Subscriber(tag = "IsPonit")
    void onPoint(PointF pointF){
        loveLikeLayout.addLove(pointF);
    }

    @Subscriber(tag = "Share_Card_view")
    void skipToShareProCard(boolean isFlag){
        // Only a true event opens the share card screen, with detailBean passed as ProductBean.
        if(isFlag){
            Bundle bundle = new Bundle();
            bundle.putParcelable("ProductBean", detailBean);
            startActivity(ShareProductActivity.class, bundle, 1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears fullscreen and forces the non-fullscreen flag, landscape does the
        // reverse, and other orientations change nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }
}
