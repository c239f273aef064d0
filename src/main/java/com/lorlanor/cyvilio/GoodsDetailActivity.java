/*
 * Shows one goods item fetched by the "Id" intent extra. loadData requests its detail, then
 * initDataView, initDataListener and initDataAdapter fill in the labels, audio clip, web
 * description and image pager, in that order. Scrolling topView fades in the toolbar and title,
 * pull-to-refresh opens a dialog of related goods, and the like checkbox toggles the favourite
 * state on the server, reverting on failure. Sharing runs through EventBus: a "Share_Goods" event
 * picks the channel, shareApp shows shareContentDialog and reposts on "Share_Goods_View", and
 * onActivityResult shows a completion title. Audio state is shared by the click handler, the
 * lifecycle callbacks, the phone-call listener and the sound-animation event handlers.
 */
package com.lorlanor.cyvilio;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bleu.widget.slidedetails.SlideDetailsLayout;

import com.lorlanor.cyvilio.adapter.GoodsImageAdapter;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.dialog.ProductDialog;
import com.lorlanor.cyvilio.dialog.ShareContentDialog;
import com.lorlanor.cyvilio.dialog.TopGoodDialog;
import com.lorlanor.cyvilio.domain.GoodsDetailBean;
import com.lorlanor.cyvilio.domain.LikeArticle;
import com.lorlanor.cyvilio.domain.ShareContent;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Player;
import com.lorlanor.cyvilio.util.Util;
import com.orhanobut.hawk.Hawk;
import com.taobao.applink.TBAppLinkSDK;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.btnProShare)
    Button btnProShare;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.btnDetail)
    Button btnDetail;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.rootViewPager)
    FrameLayout rootViewPager;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.btnProLike)
    CheckBox btnProLike;
    @BindView(R.id.tvDetailContent)
    TextView tvDetailContent;
    @BindView(R.id.rootDetailView)
    LinearLayout rootDetailView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.slideDetails)
    SlideDetailsLayout slideDetails;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.btnSoundPlay)
    RelativeLayout btnSoundPlay;
    @BindView(R.id.tvGoodTitle)
    TextView tvGoodTitle;
    @BindView(R.id.tvGoodDetail)
    TextView tvGoodDetail;
    @BindView(R.id.topView)
    NestedScrollView topView;
    @BindView(R.id.rootBottomView)
    LinearLayout rootBottomView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.tvDetailTitle)
    TextView tvDetailTitle;
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.rootToolBar)
    LinearLayout rootToolBar;
    @BindView(R.id.imageSound)
    ImageView imageSound;
    @BindView(R.id.imageStopSound)
    ImageView imageStopSound;
    @BindView(R.id.tvSoundName)
    TextView tvSoundName;
    @BindView(R.id.tvSoundAuthor)
    TextView tvSoundAuthor;
    @BindView(R.id.tvSoundTime)
    TextView tvSoundTime;
    @BindView(R.id.progressBarSound)
    ProgressBar progressBarSound;
    @BindView(R.id.tvGoodBottom)
    TextView tvGoodBottom;

    /**
     * Set by loadData from the detail response and read by the click, share and event handlers. It
     * stays null until the first successful load.
     */
    private GoodsDetailBean.DataBean.GoodsBean goodsBean;
    /**
     * Related goods from the same response, passed to TopGoodDialog on pull-to-refresh.
     */
    private List<GoodsDetailBean.DataBean.GoodsListBean> goodsList;
    /**
     * Label rows (item and description) that initDataView renders into rootDetailView.
     */
    private List<GoodsDetailBean.DataBean.GoodsDetailsBean> goodsDetailsBeanList;

    /**
     * Goods id read from the intent extra "Id" and sent as the only request parameter in loadData.
     */
    private int id;
    /**
     * Page index whose indicator dot is currently selected. initView resets it to 0 so that after
     * a reload it matches the pager's first page.
     */
    private int oldIndex;
    /**
     * True while recoverActionbar has the title shown. It keeps the title animation from
     * restarting on every scroll event past the threshold, and the scroll listener clears it once
     * the page scrolls back under the threshold.
     */
    private boolean isShow;
    /**
     * Running vertical offset, built by summing each scrollY - oldScrollY delta and clamped at 0.
     * It drives the toolbar alpha, the divider and the back-icon tint.
     */
    private float scrollYAll;
    /**
     * Created in initDataView only when the goods has a non-empty audio URL, so most uses check it
     * for null.
     */
    private Player player;
    /**
     * Set to true when audio is paused, either by the play button or by onStop. The play button
     * sets it back to false when pause() reports a resume.
     */
    private boolean isPause;


    private WebSettings webSettings;

    /**
     * Dialog shown by shareApp and reused by onActivityResult and shareToView. It is null until
     * the first share on this screen.
     */
    private ShareContentDialog shareContentDialog;
    private TopGoodDialog topGoodDialog;

    private AnimationDrawable mImageAnim; // 播放帧动画

    /**
     * The request calls are kept in fields, and each new request replaces the previous reference.
     */
    private Call<GoodsDetailBean> getGoodsDetail;

    private Call<LikeArticle> getGoodsLike;
    private Call<LikeArticle> getGoodsUnLike;

    private Call<LikeArticle> getGoodShareCount;

    // One listener for every load, so reloads do not add more; removed at destroy.
    private final PhoneStateListener phoneListener = new MyPhoneListener();

    /**
     * The view fields are bound before super.onCreate runs. registerSticky also lets this screen
     * receive events that were posted as sticky before it was created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        setScrollDirection(1);

    }


    @Override
    protected void onStop() {
        // Only audio that is still playing is paused here, and isPause records it. If it is already
        // paused (by the user or an earlier stop), isPause is true and the player is left alone.
        if (!isPause && (player != null)) {
            isPause = player.pause();
            closeSoundAnim(true);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stopping the player ends playback with the screen. LISTEN_NONE unregisters phoneListener
        // so that call-state callbacks no longer reach this activity.
        if (player != null) {
            player.stop();
        }
        ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras is ignored and the current goods stays. With extras, it
        // replaces getIntent() before initView, which reads "Id" from it.
        if (intent.getExtras() != null) {
            setIntent(intent);
            initView();
        }
    }

    @Override
    protected void initView() {
        // No extras means no goods id, so the screen opens SplashActivity and closes instead of
        // loading.
        if (getIntent().getExtras() == null) {
            startActivity(SplashActivity.class);
            finish();
        } else {
            oldIndex = 0;
            showProgress();
            // Sets the back URL of the app-link SDK's open parameters from a string resource.
            TBAppLinkSDK.getInstance().sOpenParam.setBackUrl(getString(R.string.backUrlDetail));
            refreshView.setColorSchemeResources(R.color.mainBlue);
            // Refresh stays disabled until initDataView enables it after a successful load, so
            // pulling before the data arrives cannot open the related-goods dialog.
            refreshView.setEnabled(false);
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("商品详情");
            viewLine.setAlpha(0f);
            // The image pager is made half of the second value returned by Util.getScreenSize.
            rootViewPager.getLayoutParams().height = Util.getScreenSize(this)[1] / 2;
            Util.StatusBarBgLightMode(this, viewState, Util.StatusBarLightMode(this));
            // mutate() gives these backgrounds their own drawable state, so alpha 0 makes the
            // toolbar and status strip transparent without changing other views that share the
            // drawable. The scroll listener raises the alpha later.
            actionbarView.getBackground().mutate().setAlpha(0);
            viewState.getBackground().mutate().setAlpha(0);
            id = getIntent().getExtras().getInt("Id");
            loadData();
        }

    }

    protected void initDataView() {
        // Every setter below needs goodsBean, so a response without goods leaves the views as they
        // were.
        if (null != goodsBean) {
            refreshView.setEnabled(true);
            tvName.setText(goodsBean.getName());
            tvPrice.setText(goodsBean.getPrice());
            tvDetailContent.setText(R.string.goods_detail);
            tvGoodDetail.setText(goodsBean.getDescription());
            tvSoundName.setText(goodsBean.getName());
            tvSoundAuthor.setText("来自 " + goodsBean.getAudioAuthor());
            tvSoundTime.setText(goodsBean.getAudioLength());
            progressBarSound.setProgress(0);
            // An isLike of 1 shows the goods as liked; any other value shows it as unliked.
            if (goodsBean.getIsLike() == 1) {
                btnProLike.setChecked(true);
            } else {
                btnProLike.setChecked(false);
            }
            // The drawable of imageSound must be an AnimationDrawable for this cast. The
            // sound-animation handlers start and stop it.
            mImageAnim = (AnimationDrawable) imageSound.getDrawable();
            // Without an audio URL the play button is disabled and no Player is created here.
            if (TextUtils.isEmpty(goodsBean.getAudio())) {
                btnSoundPlay.setEnabled(false);
                imageStopSound.setImageResource(R.drawable.voice_gif_dis);
            } else {
                player = new Player(goodsBean.getAudio(), progressBarSound, tvSoundTime);
                btnSoundPlay.setEnabled(true);
                imageStopSound.setImageResource(R.drawable.voice_gif_03);
            }
            // Old rows are removed first, so a reload through onNewIntent does not append a second
            // set.
            rootDetailView.removeAllViews();
            // Rows alternate backgrounds: indexes 0, 2 and 4 get detailBgColor, while 1 and 3 get
            // white. Each row is full width and space_6_5BU high.
            for (int i = 0; i < goodsDetailsBeanList.size(); i++) {
                GoodsDetailBean.DataBean.GoodsDetailsBean bean = goodsDetailsBeanList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.view_goods_label, null);
                TextView txtName = (TextView) view.findViewById(R.id.tvLabelName);
                TextView txtValue = (TextView) view.findViewById(R.id.tvLabelValue);
                txtName.setText(bean.getItem());
                txtValue.setText(bean.getItemDesc());
                if (i % 2 == 0) {
                    view.setBackgroundResource(R.color.detailBgColor);
                } else {
                    view.setBackgroundResource(R.color.white);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.space_6_5BU));
                rootDetailView.addView(view, params);
            }

            webSettings = webView.getSettings();
            // The description page loads without the cache, with JavaScript on, zoom off and a
            // single-column layout.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setDefaultFontSize(14);
            webSettings.setUseWideViewPort(true);
            webView.loadUrl(goodsBean.getDetailUrl());
            // Loading the URL in the same WebView and returning true keeps link taps inside this
            // view instead of handing them to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

            });
        }
    }


    @Override
    protected void initListener() {
        // Refresh is allowed only while topView sits at the very top. Scrolling away also cancels
        // any running refresh indicator.
        topView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (topView.getScrollY() == 0) {
                refreshView.setEnabled(true);
            } else {
                refreshView.setRefreshing(false);
                refreshView.setEnabled(false);
            }
            // Example: scroll deltas of +30, +40 and then -100 take scrollYAll to 30, then 70,
            // then -30, which is clamped to 0.
            scrollYAll = scrollYAll + (scrollY - oldScrollY);
            if (scrollYAll < 0) scrollYAll = 0;
            // Up to space_24BU the title is hidden and the bar fades with the offset. Past that,
            // recoverActionbar shows the title and makes the bar opaque.
            if (scrollYAll <= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                tvTitle.setVisibility(View.GONE);
                isShow = false;
                if (scrollYAll >= getResources().getDimensionPixelSize(R.dimen.space_18BU)) {
                    // Past space_18BU the divider's alpha is scrollYAll / space_20BU. Below it,
                    // the divider is hidden and the same status-bar call as onCreate is applied
                    // again.
                    viewLine.setAlpha(scrollYAll / (getResources().getDimensionPixelSize(R.dimen.space_20BU) * 1f));
                } else {
                    viewLine.setAlpha(0f);
                    Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
                }
                // The bar alpha is scrollYAll as a fraction of space_20BU, scaled to 255 and
                // capped there. If space_20BU were 200 px, an offset of 100 gives 127, and 300
                // gives 382, capped to 255. Over the same range, the back icon's tint moves from
                // white towards txtMainShareColor.
                int alphaFilter = (int) ((scrollYAll / getResources().getDimensionPixelSize(R.dimen.space_20BU)) * 255f);
                int imageColor = Util.interpolateColor(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.txtMainShareColor), (int) scrollYAll, getResources().getDimensionPixelSize(R.dimen.space_20BU));
                actionbarView.getBackground().mutate().setAlpha(alphaFilter >= 255 ? 255 : alphaFilter);
                viewState.getBackground().mutate().setAlpha(alphaFilter >= 255 ? 255 : alphaFilter);
                imageBlack.setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                recoverActionbar();
            }
        });

        btnBack.setOnClickListener(this);

        // The bottom hint switches between the pull-down and pull-up texts as the slide layout
        // opens and closes.
        slideDetails.setOnSlideDetailsListener(status -> {
            if (status == SlideDetailsLayout.Status.OPEN) {
                tvGoodBottom.setText("下拉返回商品简介");
            } else {
                tvGoodBottom.setText("上拉查看图文详情");
            }
        });
    }

    protected void initDataListener() {
        // These listeners are attached only after the first successful load, since their handlers
        // read goodsBean or player.
        refreshView.setOnRefreshListener(this);
        btnProShare.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
        btnSoundPlay.setOnClickListener(this);
        btnProLike.setOnClickListener(this);

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // Call-state changes go to phoneListener, which tells the player when a call rings and
        // when it ends.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void initAdapter() {
    }

    protected void initDataAdapter() {
        // The pager shows getGoodsImgDtos. Dots are built only for more than one image, and the
        // indicator is hidden for zero or one image.
        GoodsImageAdapter goodsImageAdapter = new GoodsImageAdapter(this, goodsBean.getGoodsImgDtos());
        viewPager.setAdapter(goodsImageAdapter);
        indicator.removeAllViews();
        if (goodsBean.getGoodsImgDtos().size() > 1) {
            // Example: three images give three dots, each space_0_5BU square with a right margin
            // of space_BU, and dot 0 starts out selected.
            for (int i = 0; i < goodsBean.getGoodsImgDtos().size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.icon_goods_selecter);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.space_0_5BU), getResources().getDimensionPixelSize(R.dimen.space_0_5BU));
                params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.space_BU), 0);
                indicator.addView(imageView, params);
            }
            indicator.getChildAt(0).setSelected(true);
        }
        if (goodsBean.getGoodsImgDtos().size() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving from page 0 to page 2 clears dot 0, selects dot 2 and stores 2, so one
                // dot is selected at a time.
                indicator.getChildAt(oldIndex).setSelected(false);
                indicator.getChildAt(position).setSelected(true);
                oldIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnProLike:
                // With no stored "User", the toggle is undone and the login screen opens with SKIP
                // set to "Goods".
                if (Hawk.get("User") == null) {
                    btnProLike.setChecked(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("SKIP", "Goods");
                    startActivityLogin(LoginActivity.class, bundle);
                } else {
                    // The checkbox has already toggled when this runs, so checked means the user
                    // asked to like and unchecked means unlike. The request callbacks then confirm
                    // or revert the checkbox.
                    if (btnProLike.isChecked()) {
                        goodsIsLike(goodsBean.getId());
                    } else {
                        goodsUnLike(goodsBean.getId());
                    }
                }
                break;
            case R.id.btnProShare:
                Bundle bundle = new Bundle();
                // The goods is passed as a Parcelable to ShareGoodsActivity, started with request
                // code 1.
                bundle.putParcelable("Good", goodsBean);
                startActivity(ShareGoodsActivity.class, bundle, 1);
                break;
            case R.id.btnDetail:
                Bundle detailBundle = new Bundle();
                // The specification items go to ProductDialog as a parcelable list. The raw cast
                // needs getGoodsItemDtos to return an ArrayList at runtime.
                detailBundle.putParcelableArrayList("GOOD", (ArrayList) goodsBean.getGoodsItemDtos());
                ProductDialog productDialog = ProductDialog.newInstance(detailBundle);
                productDialog.show(getSupportFragmentManager(), "ProductDialog");
                break;
            case R.id.btnSoundPlay:
                // Once audio has started, a tap toggles pause. pause() returning true means it is
                // now paused, so the animation stops; false means it resumed, so the animation
                // restarts. Before the first start, play() is called here and the animation is not
                // started.
                if (player != null) {
                    if (player.isPlayed()) {
                        if (player.pause()) {
                            isPause = true;
                            closeSoundAnim(true);
                        } else {
                            isPause = false;
                            openSoundAnim(true);
                        }
                    } else {
                        player.play();
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does not reload the goods. After 500 ms it opens TopGoodDialog with the
        // current id and related goods, then stops the spinner.
        slideDetails.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putInt("Id", goodsBean.getId());
            bundle.putParcelableArrayList("GoodsList", (ArrayList) goodsList);
            topGoodDialog = TopGoodDialog.newInstance(bundle);
            topGoodDialog.show(getSupportFragmentManager(), "TopGoodDialog");
            refreshView.setRefreshing(false);

        }, 500);
    }

    /**
     * 恢复标题栏颜色
     */
    private void recoverActionbar() {
        // The body runs once each time the offset crosses the threshold, because isShow blocks
        // repeats until the scroll listener clears it.
        if (!isShow) {
            tvTitle.setVisibility(View.VISIBLE);
            AnimatorSet animSet = new AnimatorSet();
            // The title fades from 0 to 1 while sliding up from 100 px below its place. Both
            // animations last 200 ms and play together.
            ObjectAnimator animator = AnimatorUtils.alphaView(tvTitle, 0f, 1f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(200);

            ObjectAnimator animatorMenu = AnimatorUtils.translationYView(tvTitle, 100f, 0f);
            animatorMenu.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorMenu.setDuration(200);
            animatorMenu.start();

            animSet.play(animatorMenu).with(animator);
            animSet.start();

            Util.setTranslucentStatus(this);

            actionbarView.getBackground().mutate().setAlpha(255);
            viewState.getBackground().mutate().setAlpha(255);
            viewLine.setAlpha(1f);
            // Passing space_20BU as both the position and the range gives the tint at the end of
            // the range, which matches the fully opaque bar.
            int imageColor = Util.interpolateColor(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.txtMainShareColor), getResources().getDimensionPixelSize(R.dimen.space_20BU), getResources().getDimensionPixelSize(R.dimen.space_20BU));
            imageBlack.setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
            isShow = true;
        }
    }


    private void loadData() {

        // The only request parameter is the goods id under "id".
        String keys[] = {"id"};
        Object values[] = {id};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        getGoodsDetail = apiWork.getApiWork().getGoodsDetail(params);
        getGoodsDetail.enqueue(new Callback<GoodsDetailBean>() {
            @Override
            public void onResponse(@NonNull Call<GoodsDetailBean> call, @NonNull Response<GoodsDetailBean> response) {
                // On success, the three fields are stored before initDataView, initDataListener
                // and initDataAdapter run in that order. Either way, the progress shown in
                // initView is dismissed.
                if (response.isSuccessful()) {
                    goodsBean = response.body().getData().getGoods();
                    goodsList = response.body().getData().getGoodsList();
                    goodsDetailsBeanList = response.body().getData().getGoodsDetails();
                    initDataView();
                    initDataListener();
                    initDataAdapter();
                } else {
                    showError(tvTitle);
                }
                dissMissProgress();
            }

            @Override
            public void onFailure(@NonNull Call<GoodsDetailBean> call, @NonNull Throwable t) {
                showError(tvTitle);
                dissMissProgress();
            }
        });
    }

    /**
     * 商品添加收藏
     */
    private void goodsIsLike(int id) {

        String keys[] = {"id"};
        Object values[] = {id};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        getGoodsLike = apiWork.getApiWork().getGoodsLike(params);

        getGoodsLike.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(@NonNull Call<LikeArticle> call, @NonNull Response<LikeArticle> response) {
                // On success, the local flag and the checkbox become liked, and the id is posted
                // on "IsLikeFromGoodsActivity" for other screens. On an error or a failure, the
                // checkbox goes back to unchecked.
                if (response.isSuccessful()) {
                    goodsBean.setIsLike(1);
                    btnProLike.setChecked(true);
                    showMsg(tvTitle, "收藏成功");
                    EventBus.getDefault().post(goodsBean.getId(), "IsLikeFromGoodsActivity");
                } else {
                    btnProLike.setChecked(false);
                    showError(tvTitle);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LikeArticle> call, @NonNull Throwable t) {
                btnProLike.setChecked(false);
                showError(tvTitle);
            }
        });
    }

    /**
     * 取消商品收藏
     */
    private void goodsUnLike(int id) {
        String keys[] = {"id"};
        Object values[] = {id};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        getGoodsUnLike = apiWork.getApiWork().getGoodsUnLike(params);

        getGoodsUnLike.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(@NonNull Call<LikeArticle> call, @NonNull Response<LikeArticle> response) {
                // This mirrors goodsIsLike: success clears the flag and posts the id on
                // "UnLikeFromGoodsActivity", while an error or a failure puts the checkbox back to
                // checked.
                if (response.isSuccessful()) {
                    goodsBean.setIsLike(0);
                    btnProLike.setChecked(false);
                    showMsg(tvTitle, "取消收藏成功");
                    EventBus.getDefault().post(goodsBean.getId(), "UnLikeFromGoodsActivity");
                } else {
                    btnProLike.setChecked(true);
                    showError(tvTitle);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LikeArticle> call, @NonNull Throwable t) {
                btnProLike.setChecked(true);
                showError(tvTitle);

            }
        });
    }

    /**
     * 分享商品到其他第三方应用
     */
    private void shareApp(SHARE_MEDIA shareMEDIA, ShareContent shareContent) {
        // WEIXIN, WEIXIN_CIRCLE, SINA and QQ need their app's package installed; otherwise a
        // message is shown and nothing is sent. WHATSAPP is not checked.
        if (shareMEDIA == SHARE_MEDIA.WEIXIN || shareMEDIA == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!isInstallApplication(this, "com.tencent.mm")) {
                showMsg(webView, "未安装微信");
                return;
            }
        } else if (shareMEDIA == SHARE_MEDIA.SINA) {
            if (!isInstallApplication(this, "com.sina.weibo")) {
                showMsg(webView, "未安装新浪微博");
                return;
            }
        } else if (shareMEDIA == SHARE_MEDIA.QQ) {
            if (!isInstallApplication(this, "com.tencent.mobileqq")) {
                showMsg(webView, "未安装qq客户端");
                return;
            }
        }

        String keys[] = {"id"};
        Object values[] = {goodsBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        // The share-count request runs alongside the share. Only a body with code 1200 updates
        // shareQuantity, and failures are ignored.
        getGoodShareCount = apiWork.getApiWork().getGoodShareCount(params);
        getGoodShareCount.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(@NonNull Call<LikeArticle> call, @NonNull Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    LikeArticle likeArticle = response.body();
                    if (likeArticle.getCode() == 1200) {
                        goodsBean.setShareQuantity(likeArticle.getData());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LikeArticle> call, @NonNull Throwable t) {

            }
        });

        // Each channel gets its own dialog title. Any other channel leaves the title null.
        String title = null;
        if (shareMEDIA == SHARE_MEDIA.WEIXIN_CIRCLE) {
            title = "正在打开微信朋友圈";
        } else if (shareMEDIA == SHARE_MEDIA.WEIXIN) {
            title = "正在打开微信";
        } else if (shareMEDIA == SHARE_MEDIA.SINA) {
            title = "正在打开新浪微博";
        } else if (shareMEDIA == SHARE_MEDIA.QQ) {
            title = "正在打开QQ客户端";
        } else if (shareMEDIA == SHARE_MEDIA.WHATSAPP) {
            title = "图片保存成功";
        }
        shareContentDialog = new ShareContentDialog.Builder(this)
                .setTitle(title)
                .show();

        // After 500 ms the content is reposted on "Share_Goods_View", which shareToView on this
        // activity handles. run() is called directly, so it runs inside the posted callback on the
        // main thread.
        webView.postDelayed(() -> {
            new CreateImageRunable(shareContent).run();
        }, 500);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 4 each set the matching completion title on shareContentDialog, show
        // it, and close it after 1000 ms. A screen rebuilt while the other app was open has no
        // dialog, and shows none.
        if (shareContentDialog == null) {
            return;
        }
        // Example: a result with request code 2 shows the WeChat-friends completion title, and the
        // dialog closes one second later.
        if (requestCode == 1) {
            shareContentDialog.setTitle("微信朋友圈分享完毕");
            shareContentDialog.show();
            webView.postDelayed(() -> shareContentDialog.dismiss(), 1000);
        } else if (requestCode == 2) {
            shareContentDialog.setTitle("微信分享完毕");
            shareContentDialog.show();
            webView.postDelayed(() -> shareContentDialog.dismiss(), 1000);
        } else if (requestCode == 3) {
            shareContentDialog.setTitle("新浪微博分享完毕");
            shareContentDialog.show();
            webView.postDelayed(() -> shareContentDialog.dismiss(), 1000);
        } else if (requestCode == 4) {
            shareContentDialog.setTitle("QQ分享完毕");
            shareContentDialog.show();
            webView.postDelayed(() -> shareContentDialog.dismiss(), 1000);
        }
    }

    @Subscriber(tag = "Share_Goods")
    void shareFragment(ShareContent shareContent) {
        // Flags 1 to 5 pick the channel; any other flag is ignored.
        if (shareContent.getFlag() == 1) {//微信朋友圈
            shareApp(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
        } else if (shareContent.getFlag() == 2) {//微信好友
            shareApp(SHARE_MEDIA.WEIXIN, shareContent);
        } else if (shareContent.getFlag() == 3) {//新浪微博
            shareApp(SHARE_MEDIA.SINA, shareContent);
        } else if (shareContent.getFlag() == 4) {//QQ
            shareApp(SHARE_MEDIA.QQ, shareContent);
        } else if (shareContent.getFlag() == 5) {//Whats App
            shareApp(SHARE_MEDIA.WHATSAPP, shareContent);
        }
    }

    @Subscriber(tag = "Share_Goods_View")
    void shareToView(ShareContent shareContent) {
        // Flag 5 skips shareImage. For any flag, if shareContentDialog is showing, a media-scan
        // broadcast is sent for the file path and then the dialog closes.
        if (shareContent.getFlag() != 5) {
            shareImage(shareContent);
        }
        if (shareContentDialog != null) {
            if (shareContentDialog.isShowing()) {
                //刷新相册，好友可以在相册看到
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(shareContent.getFilePath()));
                intent.setData(uri);
                sendBroadcast(intent);
                shareContentDialog.dismiss();
            }
        }
    }

    @Subscriber(tag = "Open_Sound_Anim")
    void openSoundAnim(boolean open) {
        // Starting only when the animation is not already running avoids restarting its frames.
        // The still icon is hidden while the animated one shows.
        if (!mImageAnim.isRunning()) {
            imageStopSound.setVisibility(View.GONE);
            imageSound.setVisibility(View.VISIBLE);
            mImageAnim.start();
        }

    }

    @Subscriber(tag = "Close_Sound_Anim")
    void closeSoundAnim(boolean close) {
        // Stopping only a running animation keeps the icons as they are when nothing is playing.
        // The still icon comes back in place of the animated one.
        if (mImageAnim.isRunning()) {
            imageStopSound.setVisibility(View.VISIBLE);
            imageSound.setVisibility(View.GONE);
            mImageAnim.stop();
        }
    }

    @Subscriber(tag = "Close_Sound_Anim_Comp")
    void closeSoundAnimComp(boolean close) {
        if (mImageAnim.isRunning()) {
            imageStopSound.setVisibility(View.VISIBLE);
            imageSound.setVisibility(View.GONE);
            mImageAnim.stop();
            // Clearing the played flag after completion makes the next tap on the play button call
            // play() instead of pause().
            player.setPlayed(false);
        }
    }

    @Subscriber(tag = "LoginResetGoodsLike")
    void loginResetLike(List<Integer> likeGoodsIds) {
        Log.i("Tag", "同步收藏状态");
        // Only a matching id sets the goods as liked, and the loop stops at the first match. An id
        // missing from the list leaves the state unchanged.
        for (Integer goodsId : likeGoodsIds) {
            if (goodsBean.getId() == goodsId) {
                goodsBean.setIsLike(1);
                btnProLike.setChecked(true);
                break;
            }
        }
    }

    @Subscriber(tag = "Open_Detail_Activity")
    void openDetail(int id) {
        // Current audio is stopped before opening a goods screen for the new id. If that intent is
        // delivered to this instance, onNewIntent reloads it.
        closeSoundAnim(true);
        if (player != null) {
            player.stop();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        startActivity(GoodsDetailActivity.class, bundle, 1);
    }

    /**
     * Wraps a ShareContent so that it can be posted to the bus after a delay.
     */
    class CreateImageRunable implements Runnable {

        ShareContent shareContent;

        public CreateImageRunable(ShareContent shareContent) {
            this.shareContent = shareContent;

        }

        @Override
        public void run() {
            EventBus.getDefault().post(shareContent, "Share_Goods_View");
        }
    }

    private final class MyPhoneListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing calls the player's callIsComing, and idle calls callIsDown. Off-hook and
            // other states do nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.callIsComing();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.callIsDown();
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
