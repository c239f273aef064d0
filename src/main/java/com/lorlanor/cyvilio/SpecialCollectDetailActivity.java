/*
 * Shows one author's column page: a collapsing header with a video and a blurred backdrop, the
 * author's avatar, name and sign, and a pager with two fragment lists filtered by the author's id.
 * The author passed in the "Author" intent extra drives everything: initView reads it and fills
 * the pager lists, initAdapter attaches them, and loadData fetches the header details. Scrolling
 * the app bar fades the toolbar backdrop, slides the title, and plays or pauses the video, while
 * EventBus carries offsets and heights to the fragments. The subscribe checkbox updates the UI at
 * once and then asks the server, reverting the UI if the request fails.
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
import android.text.TextUtils;
import android.view.View;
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
import com.lorlanor.cyvilio.domain.AutherDetailBean;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.fragment.HotAuthSpecialFragment;
import com.lorlanor.cyvilio.fragment.NewAuthSpecialFragment;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.LikeAuthorRunable;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.VideoView;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialCollectDetailActivity extends BaseNoShareSwipeBackActivity {
    @BindView(R.id.txtSelecterNew)
    TextView txtSelecterNew;
    @BindView(R.id.txtSelecterHot)
    TextView txtSelecterHot;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.actionbarViewEmpty)
    Toolbar actionbarViewEmpty;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rootVideoView)
    VideoView rootVideoView;
    @BindView(R.id.rootTopView)
    LinearLayout rootTopView;
    @BindView(R.id.imageActionbarBg)
    ImageView imageActionbarBg;
    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.imageIcon)
    CircleImageView imageIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.viewBg)
    View viewBg;
    List<String> titles = new ArrayList<String>();
    List<Fragment> fragments = new ArrayList<Fragment>();
    MessageFragmentAdapter messageFragmentAdapter;

    /**
     * Header video height in pixels, three quarters of the first value from Util.getScreenSize;
     * the fade and collapse thresholds in the offset listener are measured against half of it.
     */
    int height;
    /**
     * Header height sent to the fragments: video height plus the measured author block plus one
     * spacing dimension.
     */
    int topHeight;
    /**
     * True while the collapsed title is shown; it makes the show and hide animations run once per
     * threshold crossing instead of on every offset event.
     */
    boolean isShow;
    /**
     * Whether the video should play when the activity resumes; the offset listener clears it while
     * the header is scrolled past half its height.
     */
    boolean isVideoShow = true;
    /**
     * True between onResume and onPause, so scrolling never starts playback while the activity is
     * not in the foreground.
     */
    boolean isResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so any superclass setup
        // that touches the bound fields finds them ready.
        setContentView(R.layout.activity_special_column_detail);
        ButterKnife.bind(this);
        // Sticky registration delivers the last posted sticky events, such as the login result
        // handled by loginResetAuthorLike, as soon as this activity registers.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);

        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);


        initSetActionbar();

        setScrollDirection(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // If the user left with the header collapsed, the video stays paused on return.
        if (isVideoShow) {
            rootVideoView.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        rootVideoView.pause();
    }

    @Override
    protected void initView() {
        showProgress();
        authorBean = getIntent().getExtras().getParcelable("Author");
        // The toolbar backdrop starts fully transparent; the offset listener raises it as the
        // header scrolls away.
        imageActionbarBg.setAlpha(0f);
        viewBg.setAlpha(0f);
        // mutate() gives this toolbar its own drawable state, so changing its alpha does not
        // change other views that share the same background drawable.
        actionbarView.getBackground().mutate().setAlpha(0);
        // Only an isLike of exactly 1 counts as subscribed; any other value leaves the box
        // unchecked.
        if (authorBean.getIsLike() == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // For example, a first screen value of 1080 gives a video height of 810 pixels.
        height = (int) (Util.getScreenSize(this)[0] * 0.75f);
        // The spacer takes the status bar height, so content starts below the translucent status
        // bar.
        viewState.getLayoutParams().height = getStatusBarHeight(this);
        rootVideoView.getLayoutParams().height = height;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageIcon.getLayoutParams();
        // The avatar's top margin is the video height minus space_4BU, so the avatar overlaps the
        // bottom edge of the video by that much.
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.space_3BU), height - getResources().getDimensionPixelSize(R.dimen.space_4BU), 0, 0);
        tvTitle.setVisibility(View.GONE);
        tvTitle.setText(authorBean.getNickname());
        tvName.setText(authorBean.getNickname());
        // Titles, fragments and selector labels are paired by index: index 0 is "最热" with
        // HotAuthSpecialFragment, index 1 is "最新" with NewAuthSpecialFragment.
        titles.add("最热");
        titles.add("最新");
        Bundle bundle = new Bundle();
        bundle.putInt("AuthId", authorBean.getId());
        fragments.add(HotAuthSpecialFragment.newInstance(bundle));
        fragments.add(NewAuthSpecialFragment.newInstance(bundle));

        // The delay gives rootTopView a chance to be laid out, so getHeight returns its real size
        // rather than zero before topHeight is computed and broadcast.
        tvHeader.postDelayed(() -> {
            topHeight = height + rootTopView.getHeight() + getResources().getDimensionPixelSize(R.dimen.space_6BU);
            EventBus.getDefault().post(topHeight, "SpecialTopHeight");
        }, 100);

        // txtSelecterNew shows titles.get(0) and drives page 0, and txtSelecterHot shows
        // titles.get(1) and drives page 1; the click and page listeners keep that pairing.
        txtSelecterNew.setText(titles.get(0));
        txtSelecterHot.setText(titles.get(1));
        txtSelecterNew.setSelected(true);
        txtSelecterHot.setSelected(false);

        loadData();
    }


    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        // Each label click sets both selection states itself, and the page-change listener below
        // sets them again when the pager settles, so swipes and taps end in the same state.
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
        // verticalOffset is zero or negative as the app bar collapses; its raw value is posted
        // under "listViewTop" and its absolute value drives the header effects.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            EventBus.getDefault().post(verticalOffset, "listViewTop");
            int scrollYAll = Math.abs(verticalOffset);
            // Up to half the video height the header fades in step with the scroll; past it the
            // toolbar snaps to fully opaque through recoverActionbar.
            if (scrollYAll <= height / 2) {
                // Scrolling back below the threshold undoes recoverActionbar: the title slides
                // down 100 pixels over 150 ms and is hidden when the animation ends.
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
                // For example, with a height of 810 the threshold is 405; a scroll of 202 gives
                // alpha about 0.499 and a background alpha of 127, and a scroll of 405 gives 1.0,
                // clamped to 255.
                float alphaFilter = scrollYAll / (height * 0.5f);
                actionbarView.getBackground().mutate().setAlpha(alphaFilter * 255f >= 255f ? 255 : (int) (alphaFilter * 255));
                imageActionbarBg.setAlpha(alphaFilter);
                viewBg.setAlpha(alphaFilter);
                // Video state changes only while resumed, so onPause's pause is not undone by
                // layout offset callbacks that arrive later.
                if (isResume) {
                    rootVideoView.play();
                    isVideoShow = true;
                }
            } else {
                recoverActionbar();
                if (isResume) {
                    rootVideoView.pause();
                    isVideoShow = false;
                }

            }
        });
    }

    @Override
    protected void initAdapter() {
        // The adapter takes the lists filled in initView; the pager shows whatever they hold when
        // it asks for pages.
        messageFragmentAdapter = new MessageFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(messageFragmentAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.checkBox:
                // The click has already toggled the checkbox, so isChecked below is the state the
                // user asked for; without a stored "User" the toggle is undone and the login
                // screen opens.
                if (Hawk.get("User") == null) {
                    checkBox.setChecked(false);
                    skipToLogin();
                } else {
                    // The box keeps its new state while the request runs; likeAuthor and
                    // unLikeAuthor set it back if the server does not confirm.
                    if (checkBox.isChecked()) {
                        likeAuthor();
                    } else {
                        unLikeAuthor();
                    }
                }
                Util.tada(view);
                break;
        }
    }


    /**
     * Shows the collapsed toolbar: it hides viewTop, slides the title up from 100 pixels while
     * fading it from 0.6 to 1 over 150 ms, and makes the toolbar backdrop fully opaque.
     */
    private void recoverActionbar() {
        // The isShow check makes repeated offset events past the threshold do nothing after the
        // first one.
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
            viewBg.setAlpha(1f);
            isShow = true;
        }
    }

    private void initSetActionbar() {
        // Only on API levels 19 and 20 is the child at index 1 of the collapsing layout replaced
        // by actionbarViewEmpty, pinned with height space_9BU.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            CollapsingToolbarLayout.LayoutParams pL = new CollapsingToolbarLayout.LayoutParams(
                    CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.space_9BU));
            pL.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
            collapsing.removeViewAt(1);
            collapsing.addView(actionbarViewEmpty, pL);
        }
    }

    /**
     * Looks up the platform's internal status_bar_height dimension by reflection and converts it
     * to pixels; any failure along the way is printed and 0 is returned.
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

    Call<AutherDetailBean> getAutherDetail;

    /**
     * Requests the author detail by id; on an HTTP success it fills the sign, avatar, optional
     * video and the blurred backdrop, and on any other outcome it shows an error; both paths
     * dismiss the progress started in initView.
     */
    private void loadData() {
        String[] keys = {"id"};
        Object[] values = {authorBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getAutherDetail = apiWork.getApiWork().getAutherDetail(params);
        getAutherDetail.enqueue(new Callback<AutherDetailBean>() {
            @Override
            public void onResponse(Call<AutherDetailBean> call, Response<AutherDetailBean> response) {
                if (response.isSuccessful()) {
                    AutherDetailBean bean = response.body();
                    tvHeader.setText(bean.getData().getSign());
                    Util.loadImagHeadAuthor(SpecialCollectDetailActivity.this, imageIcon, bean.getData().getAvatar());
                    ImageView imageHeader = rootVideoView.getImageHeader();
                    // An empty or missing video address leaves the video view without a URL.
                    if (!TextUtils.isEmpty(bean.getData().getVideo())) {
                        rootVideoView.setUrl(bean.getData().getVideo());
                    }
                    // The background image goes into the video view's header image, with home_4_3
                    // as the placeholder.
                    Util.loadColumuImage(SpecialCollectDetailActivity.this, bean.getData().getBackgroundImg(), R.drawable.home_4_3, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageHeader.setImageBitmap(resource);
                            // Blurring waits for the next draw, so the drawing cache holds the new
                            // bitmap; the listener removes itself first so the blur runs once per
                            // loaded image.
                            imageHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    imageHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                                    imageHeader.buildDrawingCache();
                                    Bitmap bmp = imageHeader.getDrawingCache();
                                    // The blurred copy fills imageActionbarBg, the backdrop the
                                    // offset listener fades in as the header collapses.
                                    Util.blur(SpecialCollectDetailActivity.this, bmp, imageActionbarBg);
                                    return true;
                                }
                            });
                        }
                    });
                } else {
                    showError(tvTitle);
                }
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<AutherDetailBean> call, Throwable t) {
                showError(tvTitle);
                dissMissProgress();
            }
        });
    }

    /**
     * The author shown on this page, read in initView; its isLike value is kept in step with the
     * checkbox after each subscribe or unsubscribe result.
     */
    LikeAuthorBean.DataBean.AuthorsBean authorBean;
    Call<CodeBean> getLikeAuthor;
    LikeAuthorRunable likeAuthorRunable;

    /****
     * 关注作者
     */
    private void likeAuthor() {
        // Sends a subscribe request for this author; only a response code of 1200 counts as
        // success, and any other code, HTTP error or failure resets isLike to 0 and unchecks the
        // box.
        String[] keys = {"authorId"};
        Object[] values = {authorBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLikeAuthor = apiWork.getApiWork().getLikeAuthor(params);
        getLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        authorBean.setIsLike(1);
                        // Only the constructor is called here; its effect depends on
                        // LikeAuthorRunable, and the instance is only stored in the field.
                        likeAuthorRunable = new LikeAuthorRunable(getApplicationContext(), authorBean.getId(), true);
                        // Other screens learn of the new subscription through this tagged event
                        // carrying the author id.
                        EventBus.getDefault().post(authorBean.getId(), "IsLikeAuthorFormCollectDetailActivity");
                        showMsg(tvHeader, "订阅成功");
                    } else {
                        showMsg(tvHeader, codeBean.getMessage());
                        authorBean.setIsLike(0);
                        checkBox.setChecked(false);
                    }
                } else {
                    showError(tvHeader);
                    authorBean.setIsLike(0);
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(tvHeader);
                authorBean.setIsLike(0);
                checkBox.setChecked(false);
            }
        });
    }

    /***
     * 取消关注
     */
    Call<CodeBean> getUnLikeAuthor;

    /**
     * Mirrors likeAuthor for unsubscribing: code 1200 confirms and sets isLike to 0, and every
     * other outcome restores isLike to 1 and checks the box again.
     */
    private void unLikeAuthor() {
        String[] keys = {"authorId"};
        Object[] values = {authorBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getUnLikeAuthor = apiWork.getApiWork().getUnLikeAuthor(params);
        getUnLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        authorBean.setIsLike(0);
                        likeAuthorRunable = new LikeAuthorRunable(getApplicationContext(), authorBean.getId(), false);
                        // Posts the author id under the unsubscribe tag, the counterpart of the
                        // tag used by likeAuthor.
                        EventBus.getDefault().post(authorBean.getId(), "UnLikeAuthorFormCollectDetailActivity");
                        showMsg(tvHeader, "取消订阅");
                    } else {
                        showMsg(tvHeader, codeBean.getMessage());
                        authorBean.setIsLike(1);
                        checkBox.setChecked(true);
                    }
                } else {
                    showError(tvHeader);
                    authorBean.setIsLike(1);
                    checkBox.setChecked(true);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(tvHeader);
                authorBean.setIsLike(1);
                checkBox.setChecked(true);
            }
        });
    }

    void skipToLogin() {
        Bundle bundle = new Bundle();
        // The "SKIP" value tells the login screen which screen sent the user there.
        bundle.putString("SKIP", "CollectDetail");
        startActivityLogin(LoginActivity.class, bundle);
    }

    /**
     * After login, marks this author as subscribed if its id appears in the list; the loop stops
     * at the first match, and an absent id leaves the current state unchanged.
     */
    @Subscriber(tag = "LoginResetAuthorLike")
    void loginResetAuthorLike(List<Integer> likeAuthorIds) {
        for (Integer id : likeAuthorIds) {
            if (id == authorBean.getId()) {
                authorBean.setIsLike(1);
                checkBox.setChecked(true);
                break;
            }
        }
    }
}
