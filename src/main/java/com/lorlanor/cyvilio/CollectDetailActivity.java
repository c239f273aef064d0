/*
 * Shows the articles of one author, passed in the intent extras as "Author", loading them page by
 * page from the API into a RecyclerView and fading the toolbar in as the list scrolls. initView
 * creates the list, layout manager and adapter and sends the first request; initListener and
 * initAdapter use those objects, and onResume uses the load-more listener made in initListener.
 * Network callbacks, the scroll listeners and the EventBus subscribers all share articleList,
 * authorBean, page and totalPage. Subscribers follow login, follow and like changes made on other
 * screens, edit those objects in place and redraw through the adapter.
 */
package com.lorlanor.cyvilio;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.CollectDetailAdapter;
import com.lorlanor.cyvilio.domain.AuthorArticleListBean;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.Position;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.LikeAuthorRunable;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.EndlessRecyclerOnScrollListener;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc:收藏文章详情
 */
public class CollectDetailActivity extends BaseNoShareSwipeBackActivity {

    /**
     * Each request replaces the Call stored here, so only the latest call of each kind is held.
     */
    Call<AuthorArticleListBean> getAuthorArticleList;
    Call<CodeBean> getLikeAuthor;
    Call<CodeBean> getUnLikeAuthor;
    CollectDetailAdapter collectDetailAdapter;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.viewLine)
    View viewLine;//toolBar下的线
    @BindView(R.id.rootToolBar)
    LinearLayout rootToolBar;
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.viewState)
    View viewState;
    private List<AuthorArticleListBean.DataBean.ListBean> articleList;
    private LikeAuthorBean.DataBean.AuthorsBean authorBean;
    /**
     * Starts at 1 and is replaced after every successful page load; onLoadMore compares against
     * it.
     */
    int totalPage = 1;
    /**
     * One-based page number sent to the server; a response while it is 1 clears the list first.
     */
    int page = 1;
    int size = 20;
    LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Running sum of every dy reported to onScrolled, so it tracks total vertical scroll in pixels
     * since the activity started.
     */
    private float scrollY;
    LikeAuthorRunable likeAuthorRunable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_collectdetail);
        ButterKnife.bind(this);
        // The subscriber is registered before super.onCreate runs.
        EventBus.getDefault().registerSticky(CollectDetailActivity.this);//注册订阅EventBus
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        Util.StatusBarDarkMode(CollectDetailActivity.this, Util.StatusBarLightMode(this));
        setScrollDirection(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initListener having already created endlessRecyclerOnScrollListener.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        showProgress();
        // The intent must carry a Parcelable under "Author"; the list request, the adapter header
        // and the follow calls all use its id.
        authorBean = getIntent().getExtras().getParcelable("Author");
        tvTitle.setText(authorBean.getNickname());
        articleList = new ArrayList<AuthorArticleListBean.DataBean.ListBean>();
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the same list instance that loadData and the subscribers later change
        // in place.
        collectDetailAdapter = new CollectDetailAdapter(this, authorBean, articleList);
        Util.StatusBarBgLightMode(CollectDetailActivity.this, viewState, Util.StatusBarLightMode(CollectDetailActivity.this));
        loadData();
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(CollectDetailActivity.this);
        listContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollY >= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                        setActionBar(getResources().getDimensionPixelSize(R.dimen.space_20BU));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // In this class the load-more listener is never added to the RecyclerView itself,
                // so it only sees scrolls through this forwarding.
                endlessRecyclerOnScrollListener.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // Up to 24BU the bar tracks scrollY directly; past it only the idle handler above
                // sets it.
                if (scrollY <= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                    setActionBar(scrollY);
                }
            }
        });
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Loads only while the page number from the listener is below totalPage. The
                // footer is shown at once, and page is bumped one second later so the fetch starts
                // after the delay; both callbacks of loadData hide it again.
                if (currentPage < totalPage) {
                    collectDetailAdapter.setIsShowFooter(true);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        page++;
                        loadData();
                    }, 1000);//延长加载
                }
            }
        };
        collectDetailAdapter.setOnItemClick((view, position) -> onArticleClick(view, position));

    }

    final void onArticleClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Position", Position.from(view));
        // Adapter positions are one ahead of articleList indices, so adapter position 1 opens
        // articleList[0].
        bundle.putInt("ArticleId", articleList.get(position - 1).getId());
        startActivity(ProductActivity.class, bundle, 0);
    }

    public void setActionBar(float scrollY) {
        // Worked example with a 20BU of 200 px: scrollY 100 gives alpha 127.5, cast to 127;
        // scrollY 260 gives 331, capped to 255.
        int fadeDistance = getResources().getDimensionPixelSize(R.dimen.space_20BU);
        float alpha = (scrollY / fadeDistance) * 255;
        // The divider under the toolbar appears only from 18BU upward, its alpha being scrollY
        // divided by 20BU. Below that it is hidden and the status bar mode is reapplied.
        if (scrollY >= getResources().getDimensionPixelSize(R.dimen.space_18BU)) {
            viewLine.setAlpha(scrollY / (1.0f * getResources().getDimensionPixelSize(R.dimen.space_20BU)));
        } else {
            viewLine.setAlpha(0.0f);
            Util.StatusBarDarkMode(CollectDetailActivity.this, Util.StatusBarLightMode(this));
        }
        int newAlpha = (int) alpha;
        if (newAlpha >= 255) {
            newAlpha = 255;
        }
        // Title text and back icon blend from white toward txtMainShareColor as scrollY goes from
        // 0 to 20BU.
        int color = Util.interpolateColor(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.txtMainShareColor), (int) scrollY, getResources().getDimensionPixelSize(R.dimen.space_20BU));
        // mutate() is used so the alpha change applies to this drawable instance and not to a
        // drawable state shared with other views.
        actionbarView.getBackground().mutate().setAlpha(newAlpha);
        viewState.getBackground().mutate().setAlpha(newAlpha < 255 ? newAlpha : 255);
        tvTitle.setTextColor(color);
        imageBlack.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void initAdapter() {
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setHasFixedSize(false);
        // Spacing decoration of 12dp converted to pixels, with the second argument passed as 9.
        listContent.addItemDecoration(new SpacesItemDecoration((int) Util.convertDpToPixel(CollectDetailActivity.this, 12), 9));
        listContent.setAdapter(collectDetailAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    final void loadData() {
        String[] keys = new String[]{"authorId", "page", "size"};
        // The request uses the current page and the fixed page size of 20.
        Object[] values = new Object[]{authorBean.getId(), page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getAuthorArticleList = apiWork.getApiWork().getAuthorArticleList(params);
        getAuthorArticleList.enqueue(new Callback<AuthorArticleListBean>() {
            @Override
            public void onResponse(Call<AuthorArticleListBean> call, Response<AuthorArticleListBean> response) {
                if (response.isSuccessful()) {
                    AuthorArticleListBean articleListBean = response.body();
                    // Only a body code of 1200 takes the data path; any other code shows the
                    // server message and leaves the list unchanged.
                    if (articleListBean.getCode() == 1200) {
                        // A first-page response clears the list and resets the load-more listener.
                        // It also copies the background image from the response's author into
                        // authorBean and hands it to the adapter.
                        if (page == 1) {
                            articleList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                            authorBean.setBackgroundImg(articleListBean.getData().getAuthor().getBackgroundImg());
                            collectDetailAdapter.setAuthorBean(authorBean);
                        }
                        articleList.addAll(articleListBean.getData().getList());
                        // Recomputed on every successful load from the response's size field and
                        // the page size.
                        totalPage = Util.allTotalPage(articleListBean.getData().getSize(), size);
                    } else {
                        showMsg(listContent, articleListBean.getMessage());
                    }
                } else {
                    showError(listContent);
                }
                // Runs on every response path, success or not, so the listener learns page - 1
                // (e.g. 1 after page 2). The footer and progress indicator are always cleared.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);//page你显示的那页
                collectDetailAdapter.setIsShowFooter(false);
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<AuthorArticleListBean> call, Throwable t) {
                // A failed request does not roll back page, so a later onLoadMore works from the
                // incremented value.
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);//page你显示的那页
                collectDetailAdapter.setIsShowFooter(false);
                dissMissProgress();
            }
        });
    }

    @Subscriber(tag = "SkipToLogin")
    void skipToLogin(boolean isLoghin) {
        Bundle bundle = new Bundle();
        bundle.putString("SKIP", "CollectDetail");
        startActivityLogin(LoginActivity.class, bundle);
    }

    @Subscriber(tag = "LikeDetailAuthor")
    void likeDetailAuthor(boolean isLoghin) {
        String[] keys = new String[]{"authorId"};
        Object[] values = new Object[]{authorBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLikeAuthor = apiWork.getApiWork().getLikeAuthor(params);
        getLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(listContent, "订阅成功");
                        authorBean.setIsLike(1);
                        // Stores a LikeAuthorRunable built with the author id and true; nothing in
                        // this class runs it.
                        likeAuthorRunable = new LikeAuthorRunable(getApplicationContext(), authorBean.getId(), true);
                        EventBus.getDefault().post(authorBean.getId(), "IsLikeAuthorFormCollectDetailActivity");
                    } else {
                        authorBean.setIsLike(0);
                        showMsg(listContent, codeBean.getMessage());
                    }
                } else {//返回失败
                    showError(listContent);
                    authorBean.setIsLike(0);
                }
                // In this class, setIsShowFooter(false) is also how the adapter is asked to redraw
                // after authorBean changes.
                collectDetailAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(listContent);
                authorBean.setIsLike(0);
                collectDetailAdapter.setIsShowFooter(false);
            }
        });
    }

    @Subscriber(tag = "UnLikeDetailAuthor")
    void unLikeDetailAuthor(boolean isLoghin) {
        String[] keys = new String[]{"authorId"};
        Object[] values = new Object[]{authorBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getUnLikeAuthor = apiWork.getApiWork().getUnLikeAuthor(params);
        getUnLikeAuthor.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(listContent, "取消订阅成功");
                        authorBean.setIsLike(0);
                        likeAuthorRunable = new LikeAuthorRunable(getApplicationContext(), authorBean.getId(), false);
                        EventBus.getDefault().post(authorBean.getId(), "UnLikeAuthorFormCollectDetailActivity");
                    } else {
                        authorBean.setIsLike(1);
                        showMsg(listContent, codeBean.getMessage());
                    }
                } else {//返回失败
                    authorBean.setIsLike(1);
                    showError(listContent);
                }
                collectDetailAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                authorBean.setIsLike(1);
                showError(listContent);
                collectDetailAdapter.setIsShowFooter(false);
            }
        });
    }

    ///////处理订阅返回的数据，属于那个文章作者这里再做一个判断//////////
    @Subscriber(tag = "IsLikeAuthorFormProductActivity")
    void isLikeAuthorFormProductActivity(int authorId) {

        // Events for other authors are ignored. A match marks the author liked, redraws, and
        // re-posts the id under this activity's own tag.
        if (authorBean.getId() == authorId) {
            authorBean.setIsLike(1);
            collectDetailAdapter.setIsShowFooter(false);//刷新数据
            EventBus.getDefault().post(authorBean.getId(), "IsLikeAuthorFormCollectDetailActivity");
        }

    }

    ///////处理登录后返回的数据，属于哪个作者的文章哪个文章是否已经收藏。
    @Subscriber(tag = "LoginResetAuthorLike")
    void loginResetAuthorLike(int authorId) {
        // Unlike the product-page handler, this one posts no follow-up event.
        if (authorBean.getId() == authorId) {
            authorBean.setIsLike(1);
            collectDetailAdapter.setIsShowFooter(false);//刷新数据
        }
    }

    @Subscriber(tag = "LoginResetArticleLike")
    void loginResetLike(List<Integer> likeArticleIds) {
        Log.i("Tag", "同步收藏状态");
        // For each id, it scans articleList and marks the first matching article liked. Ids not in
        // the loaded list are skipped, and no article is ever reset to unliked here.
        for (Integer articleId : likeArticleIds) {
            for (AuthorArticleListBean.DataBean.ListBean article : articleList) {
                if (article.getId() == articleId) {
                    article.setIsLike(1);
                    break;
                }
            }
        }
        collectDetailAdapter.setIsShowFooter(false);//刷新数据
    }

    //////////处理收藏回返回的值////////////////
    @Subscriber(tag = "IsLikeFromProductActivity")
    void isLikeFromProductActivity(int articleId) {
        for (AuthorArticleListBean.DataBean.ListBean article : articleList) {
            if (article.getId() == articleId) {
                article.setIsLike(1);
                // Only the first article with the id is updated, and the redraw happens only when
                // one is found.
                article.setLikeQuantity(article.getLikeQuantity() + 1);
                collectDetailAdapter.setIsShowFooter(false);//刷新数据
                break;
            }
        }
    }

    @Subscriber(tag = "UnLikeFromProductActivity")
    void unLikeFromProductActivity(int articleId) {
        for (AuthorArticleListBean.DataBean.ListBean article : articleList) {
            if (article.getId() == articleId) {
                article.setIsLike(0);
                // Count is clamped at zero: 1 becomes 0, and 0 stays 0 because 0 - 1 <= 0.
                article.setLikeQuantity(article.getLikeQuantity() - 1 <= 0 ? 0 : article.getLikeQuantity() - 1);
                collectDetailAdapter.setIsShowFooter(false);//刷新数据
                break;
            }
        }
    }

}
