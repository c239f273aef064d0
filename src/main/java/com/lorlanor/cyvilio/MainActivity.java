/*
 * Shows a paged feed of articles in a ViewPager. It loads pages of seven from the API into one
 * list that the adapter is built on. Even pager positions above 0 are pass-through pages: 500 ms
 * after one is selected, the pager moves on in the direction of travel. A SKIP_NEXT event loads
 * the next batch, and a failed load rolls the page counter back. Sticky EventBus subscriptions
 * keep like and share counts in step with other screens, and event-set overlay flags decide what
 * the back key does.
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.MainFragmentAdapter;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.service.UpdApkService;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.FixedSpeedScroller;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends ShareBaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPagerMain)
    ViewPager viewPagerMain;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private long exitTime = 0;
    /**
     * Number of the last page requested. skipToNext raises it before loading, and every failure
     * path of loadNextArticleList lowers it again, so after a failure it points at the last page
     * that loaded.
     */
    int page = 1;
    MainFragmentAdapter fragmentAdapter;
    /**
     * Most recent list request; each load overwrites it.
     */
    Call<ArticleListBean> getArticleList;
    /**
     * Created in initView and handed to the adapter in initAdapter, so initView must run first.
     * Loads clear or append to this same instance and never replace it.
     */
    List<ArticleListBean.DataBean.ListBean> articlesList;
    /**
     * Pager positions of the current and previously selected pages, both written by
     * onPageSelected. oldPosition is where a failed next-page load sends the pager back.
     */
    private int nowPosition = 0;
    int oldPosition = 0;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper. It carries
     * the 500 ms skip runnables and the delayed append of a next page.
     */
    Handler handler = new Handler();

    /**
     * Each runnable is created once in initView and reused, so removeCallbacks in onPageSelected
     * can cancel a pending skip by identity.
     */
    private Runnable skipToLastRunable;
    private Runnable skipToNextRunable;

    /**
     * Both flags start false, so back falls through to the exit logic until an event sets them.
     */
    private boolean isShowFirst ;
    private boolean isShowSecond ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout, view binding and sticky EventBus registration all happen before super.onCreate.
        // Registering as sticky also delivers sticky events already posted under this activity's
        // tags.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initView() {
        Log.i("Tag","页面启动了。。。。。。。。。。");
        // This progress indicator is hidden again by loadArticleList's callbacks, on both the
        // response path and the failure path.
        showProgress();

        // Swaps the scroller the pager uses for animated page changes, so it runs before any page
        // is selected.
        setViewPagerScrollSpeed();
        articlesList = new ArrayList<>();
        skipToLastRunable = new SkipToLastRunable();
        skipToNextRunable = new SkipToNextRunable();

        // Posting through the root view delays starting the update service by 1000 ms after
        // initView.
        rootView.postDelayed(() -> {
            //启动下载服务
            Intent intent = new Intent(MainActivity.this, UpdApkService.class);
            startService(intent);
        }, 1000);
    }


    /**
     * 请求首页的信息
     */
    protected void loadArticleList(int page) {

        // Page size is fixed at 7; the page number comes from the argument, not from the page
        // field.
        String[] keys = new String[]{"page", "size"};
        Object[] values = new Object[]{page, 7};
        //拼装参数
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        getArticleList = apiWork.getApiWork().getArticleList(params);

        getArticleList.enqueue(new Callback<ArticleListBean>() {
            @Override
            public void onResponse(Call<ArticleListBean> call, Response<ArticleListBean> response) {
                if (response.isSuccessful()) {
                    ArticleListBean articles = response.body();
                    // Code 1200 is the only response that replaces the list contents and records
                    // the refresh time.
                    if (articles.getCode() == 1200) {
                        //为本地数据库中的上次刷新时间进行赋值
                        Hawk.put("RefreshTime", new Date());

                        // Clearing and refilling in place keeps the list instance given to the
                        // adapter.
                        articlesList.clear();

                        articlesList.addAll(articles.getData().getList());
                        // The article total comes from the size the server reports, not from the list
                        // length.
                        fragmentAdapter.setTotalArticles(articles.getData().getSize());
                        fragmentAdapter.notifyDataSetChanged();

                        // Selects position 1 after the reload. Because 1 is odd, onPageSelected
                        // cancels any skip still pending.
                        nowPosition = 1;
                        viewPagerMain.setCurrentItem(nowPosition);

                        disMissNoData();

                    } else if (articles.getCode() == 1506) {
                        // Code 1506 opens the login screen with SKIP set to "Nodata" and shows no
                        // message.
                        Bundle bundle = new Bundle();
                        bundle.putString("SKIP", "Nodata");
                        startActivityLogin(LoginActivity.class, bundle);

                    } else {
                        showRefreshenData(rootView, articles.getMessage());
                    }
                } else {
                    // A non-successful HTTP status both shows the error prompt and opens the login
                    // screen, whereas onFailure below only shows the prompt.
                    showRefreshenData(rootView, "网络错误");

                    Bundle bundle = new Bundle();
                    bundle.putString("SKIP", "Nodata");
                    startActivityLogin(LoginActivity.class, bundle);
                }
                // Reached on every onResponse path, so the progress from initView is hidden once
                // any response arrives.
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<ArticleListBean> call, Throwable t) {
                dissMissProgress();
                showRefreshenData(rootView, "网络错误");
            }
        });
    }

    /**
     * 请求下一页的信息
     */
    protected void loadNextArticleList(int position) {

        // Requests the page held in the page field, which skipToNext has already raised. The
        // position argument only chooses where the pager lands afterwards.
        String[] keys = new String[]{"page", "size"};
        Object[] values = new Object[]{page, 7};
        //拼装参数
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        getArticleList = apiWork.getApiWork().getArticleList(params);

        getArticleList.enqueue(new Callback<ArticleListBean>() {
            @Override
            public void onResponse(Call<ArticleListBean> call, Response<ArticleListBean> response) {
                if (response.isSuccessful()) {
                    ArticleListBean articles = response.body();
                    if (articles.getCode() == 1200) {
                        // The append waits 500 ms and then jumps to position * 2 + 1. For example,
                        // position 3 lands on item 7.
                        handler.postDelayed(() -> {
                            articlesList.addAll(articles.getData().getList());

                            fragmentAdapter.setTotalArticles(articles.getData().getSize());
                            fragmentAdapter.notifyDataSetChanged();
                            viewPagerMain.setCurrentItem(position * 2 + 1);
                        }, 500);

                    } else {
                        // Undoing skipToNext's increment lets the same page be requested on the
                        // next SKIP_NEXT event. The pager also returns to the page selected before
                        // the current one.
                        page--;
                        viewPagerMain.setCurrentItem(oldPosition);

                        showMsg(viewPagerMain, articles.getMessage());
                    }

                } else {
                    page--;
                    viewPagerMain.setCurrentItem(oldPosition);

                    showError(viewPagerMain);
                }
            }

            @Override
            public void onFailure(Call<ArticleListBean> call, Throwable t) {
                page--;
                viewPagerMain.setCurrentItem(oldPosition);

                showError(viewPagerMain);
            }
        });
    }

    @Override
    protected void initListener() {
        viewPagerMain.addOnPageChangeListener(this);
    }

    @Override
    protected void initAdapter() {

        // Builds the adapter on the list created in initView, then loads the page held in page,
        // which is 1 at startup.
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), articlesList);
        viewPagerMain.setAdapter(fragmentAdapter);
        loadArticleList(page);
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The previous position is saved before being overwritten so the direction of travel can
        // be compared below.
        oldPosition = nowPosition;
        nowPosition = position;

        // 偶数位置的页面停留500ms后自动跳到滑动方向上的相邻页面
        if (nowPosition > 0 && nowPosition % 2 == 0 && oldPosition > nowPosition) {
            // Moving backwards onto an even position above 0, for example from 3 to 2, makes
            // SkipToLastRunable select 1 after 500 ms.
            handler.postDelayed(skipToLastRunable, 500);

        } else if (nowPosition > 0 && nowPosition % 2 == 0 && oldPosition < nowPosition
                                    && nowPosition < fragmentAdapter.getCount() - 1) {
            // Moving forwards, for example from 1 to 2, selects 3 after 500 ms. Position 0 and the
            // last position (getCount() - 1) never skip.
            handler.postDelayed(skipToNextRunable, 500);

        } else {
            // Odd positions and position 0 cancel any skip still pending, so passing quickly over
            // an even page does not jump afterwards.
            handler.removeCallbacks(skipToLastRunable);
            handler.removeCallbacks(skipToNextRunable);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setViewPagerScrollSpeed() {
        // Replaces the pager's private mScroller field with a FixedSpeedScroller by reflection. If
        // the field is missing or inaccessible, the exception is dropped and the default scroller
        // stays.
        Field mScroller = null;
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPagerMain.getContext());
            mScroller.set(viewPagerMain, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
    }

    @Subscriber(tag = "IS_NODATA")
    void isNOData(boolean isNODATA) {
        // The boolean argument is not read; any IS_NODATA event shows the prompt via the root
        // view's queue.
        rootView.post(() -> showRefreshenData(rootView, "网络错误"));
    }

    @Subscriber(tag = "ISHIDEMAIN_REFRESH")
    void isRefershTime(boolean isRefershTime) {
        if (isRefershTime) {
            // Resets paging to the first page, so later SKIP_NEXT events count up from 1 again.
            page = 1;
            loadArticleList(page);

            // Jumps at once, before the reload answers; on code 1200 loadArticleList selects 1
            // again.
            viewPagerMain.setCurrentItem(1);
        }
    }

    @Subscriber(tag = "ISHIDEMAIN")
    void isHide(boolean isHide) {
        if (isHide) {
            // Only a true value moves the pager to position 1; false does nothing.
            viewPagerMain.setCurrentItem(1);
        }
    }

    @Subscriber(tag = "SKIP_NEXT")
    void skipToNext(int position) {
        // Loads only when position is at least the current page, so a repeated event for a page
        // already requested is ignored. For example, with page 1, position 1 requests page 2, and
        // a second position-1 event then does nothing.
        if (page <= position) {
            page++;
            loadNextArticleList(position);
        }
    }

    @Override
    public void onBackPressed() {
        // The second overlay is closed before the first, and closing one is all the press does.
        // Both flags are set by the SHOWFRIST and SHOWSECOUND events.
        if(isShowSecond){
            EventBus.getDefault().post(true,"ClOSESECOND");
            return;
        }else if (isShowFirst){
            EventBus.getDefault().post(true,"ClOSEFRIST");
            return;
        }

        // With no overlay open: while the no-data snackbar is visible, one press finishes.
        // Otherwise two presses within 2000 ms finish and end the process.
        if (noDataSnackbar != null && noDataSnackbar.isShown()) {
            finishActivity();
        } else if ((System.currentTimeMillis() - exitTime) > 2000) {
            // The toast press also restarts the 2000 ms window from now.
            Toast.makeText(this, getString(R.string.close_app), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finishActivity();
            // finishActivity runs first, then System.exit(0) ends the process outright.
            System.exit(0);
        }
    }

    /**
     * 该消息来自于产品页的分享
     */
    @Subscriber(tag = "ShareCountFromProduct")
    void shareCountFromProduct(int articleId) {
        // Only the first article with a matching id is updated and echoed as
        // ShareCountFromMainActivity. An id not in the loaded list posts nothing.
        for (ArticleListBean.DataBean.ListBean articleBean : articlesList) {
            if (articleBean.getId() == articleId) {
                articleBean.setShareQuantity(articleBean.getShareQuantity() + 1);
                EventBus.getDefault().post(articleId, "ShareCountFromMainActivity");
                break;
            }
        }
    }

    /**
     * 该消息来自于LikeActivity的点赞
     */
    @Subscriber(tag = "IsLikeFromLikeActivity")
    void isLikeFromLikeActivity(int articleId) {
        for (ArticleListBean.DataBean.ListBean articleBean : articlesList) {
            if (articleBean.getId() == articleId) {
                // Sets the like flag, adds one and echoes the id under IsLikeFromMainActivity. The
                // count is raised even if the article was already liked.
                articleBean.setIsLike(1);
                articleBean.setLikeQuantity(articleBean.getLikeQuantity() + 1);
                EventBus.getDefault().post(articleId, "IsLikeFromMainActivity");
                break;
            }
        }
    }

    /**
     * 该消息来自于LikeActivity的取消点赞
     */
    @Subscriber(tag = "UnLikeFromLikeActivity")
    void unLikeFromLikeActivity(int articleId) {
        for (ArticleListBean.DataBean.ListBean articleBean : articlesList) {
            if (articleBean.getId() == articleId) {
                articleBean.setIsLike(0);
                // The count is clamped at zero: 3 becomes 2, while 0 stays 0.
                articleBean.setLikeQuantity(articleBean.getLikeQuantity() - 1 >= 0 ? articleBean.getLikeQuantity() - 1 : 0);
                EventBus.getDefault().post(articleId, "UnLikeFromMainActivity");
                break;
            }
        }
    }

    /**
     * 来自于ProductActivity中对产品点赞
     */
    @Subscriber(tag = "IsLikeFromProductActivity")
    void isLikeFromProductActivity(int articleId) {
        // Same update and echo tag as isLikeFromLikeActivity, for likes made on the product
        // screen.
        for (ArticleListBean.DataBean.ListBean articleBean : articlesList) {
            if (articleBean.getId() == articleId) {
                articleBean.setIsLike(1);
                articleBean.setLikeQuantity(articleBean.getLikeQuantity() + 1);
                EventBus.getDefault().post(articleId, "IsLikeFromMainActivity");
                break;
            }

        }
    }

    /**
     * 来自于ProductActivity中对产品取消点赞
     */
    @Subscriber(tag = "UnLikeFromProductActivity")
    void unLikeFromProductActivity(int articleId) {
        for (ArticleListBean.DataBean.ListBean articleBean : articlesList) {
            if (articleBean.getId() == articleId) {
                articleBean.setIsLike(0);
                // Same clamp and echo tag as unLikeFromLikeActivity.
                articleBean.setLikeQuantity(articleBean.getLikeQuantity() - 1 >= 0 ? articleBean.getLikeQuantity() - 1 : 0);
                EventBus.getDefault().post(articleId, "UnLikeFromMainActivity");
                break;
            }
        }
    }

    /**
     * 收藏功能的登录成功之后重置未收藏
     */
    @Subscriber(tag = "LoginResetArticleUnLike")
    void loginResetUnLike(boolean isResetArticle) {
        // Clears the like flag on every loaded article; the boolean argument is not read.
        for (ArticleListBean.DataBean.ListBean bean : articlesList) {
            bean.setIsLike(0);
        }
    }

    /**
     * 收藏功能的登录成功之后重置收藏
     */
    @Subscriber(tag = "LoginResetArticleLike")
    void loginResetLike(List<Integer> likeArticleIds) {
        Log.i("Tag", "同步收藏状态");
        // Only marks the listed ids as liked and leaves other flags untouched; clearing the rest
        // is left to LoginResetArticleUnLike. Each id stops at its first matching article.
        for (Integer id : likeArticleIds) {
            for (ArticleListBean.DataBean.ListBean articleBean : articlesList) {
                if (articleBean.getId() == id) {
                    articleBean.setIsLike(1);
                    break;
                }
            }
        }
    }

    @Subscriber(tag = "SHOWFRIST")
    void showFrist(boolean flag){
        isShowFirst = flag;
    }

    @Subscriber(tag = "SHOWSECOUND")
    void showSecond(boolean flag){
        isShowSecond = flag;
    }

    /**
     * 向下一个页面跳转
     */
    class SkipToNextRunable implements Runnable {

        @Override
        public void run() {
            // Reads nowPosition when it runs, not when it was posted, so it steps one past
            // whatever page is current at that moment.
            viewPagerMain.setCurrentItem(nowPosition + 1);
        }
    }

    /**
     * 向上一个页面跳转
     */
    class SkipToLastRunable implements Runnable {

        @Override
        public void run() {
            // Like SkipToNextRunable, this reads nowPosition at run time and steps one page back
            // from it.
            viewPagerMain.setCurrentItem(nowPosition - 1);
        }
    }

}
