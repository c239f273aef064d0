/*
 * Shows the user's liked articles as a paged list, loaded 20 at a time from the remote API, with
 * pull-to-refresh and scroll-triggered loading of further pages. initView creates the shared list,
 * layout manager and adapter and starts the first load, initListener wires the refresh, click and
 * endless-scroll listeners, and initAdapter attaches everything to the RecyclerView; initView must
 * run before the other two because they use what it creates. loadData's replies update page,
 * totalPage and the scroll listener's page counter together. Event-bus subscribers like or unlike
 * an item by list position, or mirror changes made in ProductActivity by article id, editing items
 * in place.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.LikeAdapter;
import com.lorlanor.cyvilio.domain.LikeArticle;
import com.lorlanor.cyvilio.domain.LikeArticleList;
import com.lorlanor.cyvilio.domain.Position;
import com.lorlanor.cyvilio.util.CreateMyMap;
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

public class LikeActivity extends BaseNoShareSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSearch)
    FrameLayout btnSearch;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    LinearLayoutManager linearLayoutManager;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    LikeAdapter likeAdapter;
    /**
     * Passed to LikeAdapter when it is built; loadData clears and appends to this same list rather
     * than replacing it, and the click handler and subscribers index or search it.
     */
    List<LikeArticleList.DataBean.ListBean> likeArticleList;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;

    /**
     * The latest list request; both callbacks compare against it so that replies to older requests
     * are dropped.
     */
    Call<LikeArticleList> getLikeArticleList;
    /**
     * Page of the request in flight or last loaded, starting at 1; rolled back by one when a later
     * page fails.
     */
    int page = 1;
    private int size = 20;
    /**
     * Runs the delayed next-page loads; onRefresh empties its queue.
     */
    private final Handler handler = new Handler();
    /**
     * Recomputed on every successful reply; onLoadMore only loads more while its page number is
     * below this.
     */
    int totalPage = 1;
    /**
     * These calls are not checked in their callbacks, so every reply acts on the item it was sent
     * for.
     */
    Call<LikeArticle> getArticleLike, getArticleUnLike;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Content view, view binding and sticky registration all happen before super.onCreate
        // runs, so the bound fields are already set by then.
        setContentView(R.layout.activity_tags);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initListener having created the listener before the activity first resumes.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        showProgress();
        btnSearch.setVisibility(View.GONE);
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        tvTitle.setText("喜欢的文章");
        refreshView.setColorSchemeResources(R.color.mainBlue);

        // Created before the adapter so that the adapter is built with this list.
        likeArticleList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        likeAdapter = new LikeAdapter(this, likeArticleList);

        // page is 1 here, so the reply replaces the list and shows the no-data view if it is
        // empty.
        loadData();
    }


    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(this);
        btnBack.setOnClickListener(this);
        // The footer appears at once, but page is only incremented inside the delayed task, one
        // second later, just before the request is sent.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (currentPage < totalPage) {
                    likeAdapter.setIsShowFooter(true);
                    handler.postDelayed(() -> {
                        page++;
                        loadData();
                    }, 1000L);
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);
        // position is used directly as an index into likeArticleList to get the article id sent to
        // ProductActivity.
        likeAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("Position", Position.from(view, this));
            bundle.putInt("ArticleId", likeArticleList.get(position).getId());
            startActivity(ProductActivity.class, bundle, 0);
        });
    }

    @Override
    protected void initAdapter() {
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setHasFixedSize(true);
        listContent.addItemDecoration(new SpacesItemDecoration((int) Util.convertDpToPixel(this, 12.0F), 4));
        listContent.setAdapter(likeAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        // Only the back button is handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts again from page 1. loadData then clears the list instead of
        // appending.
        // A next page still waiting out its delay is dropped, so it joins no refreshed list.
        handler.removeCallbacksAndMessages(null);
        page = 1;
        loadData();
    }

    @SuppressWarnings("Convert2Diamond")
    final void loadData() {
        // keys and values are paired by index to build the request parameters.
        String[] keys = {"page", "size"};
        Object[] values = {page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        // Stored before enqueue so that the callbacks can tell whether they belong to this
        // request.
        getLikeArticleList = apiWork.getApiWork().getLikeArticleList(params);
        getLikeArticleList.enqueue(new Callback<LikeArticleList>() {
            @Override
            public void onResponse(Call<LikeArticleList> call, Response<LikeArticleList> response) {
                // Only the latest request's reply is used: a refresh or a later load supersedes it.
                if (call != getLikeArticleList) {
                    return;
                }
                if (response.isSuccessful()) {
                    LikeArticleList likeBean = response.body();
                    // Only code 1200 counts as success. Any other code in a 2xx reply changes no
                    // data and shows no error, rolls a later page back, and still clears the
                    // spinners below.
                    if (likeBean.getCode() == 1200) {
                        if (page == 1) {
                            likeArticleList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        totalPage = Util.allTotalPage(likeBean.getData().getSize(), size);
                        likeArticleList.addAll(likeBean.getData().getList());
                        // The no-data view appears only when page 1 returns nothing; an empty
                        // later page keeps the current items and hides both views.
                        if (page == 1 && likeArticleList.size() == 0) {
                            showNoDataView(rootNoData, "您还没有收藏任何文章噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else if (page > 1) {
                        page--;
                    }
                } else {
                    // The full-screen error view is shown only for page 1. Later pages keep their
                    // loaded items, only get the short error message and are asked for again next.
                    if (page == 1) {
                        showErrorView(rootError);
                    } else {
                        page--;
                    }
                    showError(listContent);
                }
                // Keeps the scroll listener's counter one below page, also after a rollback: a
                // failed page 3 rolls page back to 2 and sets the counter to 1, so the same page
                // is asked for again.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                // Footer, refresh spinner and progress are cleared after every current reply,
                // whatever its outcome.
                likeAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
                dissMissProgress();
            }

            // A network or conversion failure gets the same handling as an unsuccessful reply: the
            // error view for page 1, a rollback for later pages.
            @Override
            public void onFailure(Call<LikeArticleList> call, Throwable t) {
                if (call != getLikeArticleList) {
                    return;
                }
                refreshView.setRefreshing(false);
                if (page == 1) {
                    showErrorView(rootError);
                } else {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                likeAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
                dissMissProgress();
            }

        });
    }

    /**
     * Takes the item from likeArticleList at the time of the event, so a position outside the list
     * throws from get. The reply then updates that same object, even if the list was cleared in
     * the meantime. On code 1200 it sets isLike and the count from the reply's data and posts the
     * article id under IsLikeFromLikeActivity; any other code, HTTP error or failure sets isLike
     * back to 0.
     */
    @SuppressWarnings("Convert2Diamond")
    @Subscriber(tag = "ArticleIsLike")
    void articleIsLike(int position) {
        LikeArticleList.DataBean.ListBean articleBean = likeArticleList.get(position);
        String[] keys = {"id"};
        Object[] values = {articleBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getArticleLike = apiWork.getApiWork().getArticleLike(params);
        getArticleLike.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    LikeArticle likeArticle = response.body();
                    if (likeArticle.getCode() == 1200) {
                        articleBean.setIsLike(1);
                        articleBean.setLikeQuantity(likeArticle.getData());
                        showMsg(listContent, "喜欢了这篇文章");
                        EventBus.getDefault().post(articleBean.getId(), "IsLikeFromLikeActivity");
                    } else {
                        articleBean.setIsLike(0);
                        showMsg(listContent, likeArticle.getMessage());
                    }
                } else {
                    articleBean.setIsLike(0);
                    showError(listContent);
                }
                likeAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                articleBean.setIsLike(0);
                showError(listContent);
                likeAdapter.setIsShowFooter(false);
            }

        });
    }

    /**
     * Mirror of articleIsLike. Code 1200 clears isLike, takes the count from the reply and posts
     * the article id under UnLikeFromLikeActivity; every other outcome sets isLike back to 1.
     */
    @SuppressWarnings("Convert2Diamond")
    @Subscriber(tag = "ArticleUnLike")
    void articleUnLike(int position) {
        LikeArticleList.DataBean.ListBean articleBean = likeArticleList.get(position);
        String[] keys = {"id"};
        Object[] values = {articleBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getArticleUnLike = apiWork.getApiWork().getArticleUnLike(params);
        getArticleUnLike.enqueue(new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    LikeArticle likeArticle = response.body();
                    if (likeArticle.getCode() == 1200) {
                        articleBean.setIsLike(0);
                        articleBean.setLikeQuantity(likeArticle.getData());
                        showMsg(listContent, "你不喜欢我了");
                        EventBus.getDefault().post(articleBean.getId(), "UnLikeFromLikeActivity");
                    } else {
                        articleBean.setIsLike(1);
                        showMsg(listContent, likeArticle.getMessage());
                    }
                } else {
                    articleBean.setIsLike(1);
                    showError(listContent);
                }
                likeAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                articleBean.setIsLike(1);
                showError(listContent);
                likeAdapter.setIsShowFooter(false);
            }

        });
    }

    /**
     * Matches by article id rather than position because the event comes from another screen. Only
     * the first match is changed, and its count rises by one locally with no request; when no item
     * matches, the list stays as it was.
     */
    @Subscriber(tag = "IsLikeFromProductActivity")
    void isLikeFromProductActivity(int articleId) {
        for (LikeArticleList.DataBean.ListBean articleBean : likeArticleList) {
            if (articleBean.getId() == articleId) {
                articleBean.setIsLike(1);
                articleBean.setLikeQuantity(articleBean.getLikeQuantity() + 1);
                likeAdapter.setIsShowFooter(false);
                break;
            }
        }
    }

    @Subscriber(tag = "UnLikeFromProductActivity")
    void unLikeFromProductActivity(int articleId) {
        for (LikeArticleList.DataBean.ListBean articleBean : likeArticleList) {
            if (articleBean.getId() == articleId) {
                articleBean.setIsLike(0);
                // Floors the count at zero: a count of 1 becomes 0, and a count of 0 stays 0
                // rather than becoming -1.
                articleBean.setLikeQuantity(articleBean.getLikeQuantity() - 1 <= 0 ? 0 : articleBean.getLikeQuantity() - 1);
                likeAdapter.setIsShowFooter(false);
                break;
            }
        }
    }

}
