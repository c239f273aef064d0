/*
 * Shows a paged two-column grid of goods fetched with getGoodsLikeList, 20 items per request.
 * loadData is the only path for list fetches. initView sends page 1, a swipe refresh restarts at
 * page 1, and the scroll listener raises page after a one-second delay. Every reply lands in one
 * callback, which clears or appends to goodsList and keeps page, totalPage and the scroll
 * listener's page in step. Like and unlike events carry a list position and update that item from
 * the server's reply. Two further events carry a goods id and change the matching item's flag and
 * count locally, with no request.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.LikeGoodsAdapter;
import com.lorlanor.cyvilio.domain.LikeArticle;
import com.lorlanor.cyvilio.domain.LikeGoodsBean;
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

public class LikeGoodsActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    @BindView(R.id.listContent)
    RecyclerView listContent;

    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.btnSearch)
    FrameLayout btnSearch;
    /**
     * The 1-based page last requested. It is raised before a next-page fetch and lowered again if
     * that fetch fails, so after a failure it names the last page that loaded.
     */
    int page = 1;
    /**
     * Starts at 1 until the first successful reply recomputes it. onLoadMore schedules no fetch
     * once the listener's page reaches it.
     */
    int totalPage = 1;
    /**
     * Items asked for per request, and also the page size passed to Util.allTotalPage.
     */
    private int size = 20;
    /**
     * Created on the main thread, so the delayed next-page loads also run there, where the views
     * and goodsList are touched. onRefresh empties its queue.
     */
    private final Handler handler = new Handler();

    /*Retrofit*/
    Call<LikeGoodsBean> getGoodsLikeList;
    /**
     * The last like and unlike calls sent. Unlike getGoodsLikeList, their callbacks never compare
     * against them, so overlapping requests each apply their own result.
     */
    Call<LikeArticle> getGoodsLike;
    Call<LikeArticle> getGoodsUnLike;

    /**
     * The same list object is handed to the adapter in initView and is only changed in place,
     * never replaced. Positions from click and like events index straight into it.
     */
    List<LikeGoodsBean.DataBean.ListBean> goodsList;
    LikeGoodsAdapter likeGoodsAdapter;
    GridLayoutManager gridLayoutManager;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // the content it installs.
        setContentView(R.layout.activity_tags);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Depends on initListener having created the listener before the first resume; otherwise
        // this throws a NullPointerException.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        // Creates the list, adapter and grid manager that initListener and initAdapter later use,
        // so it must run before both. The first page request goes out at the end.
        showProgress();
        btnSearch.setVisibility(View.GONE);
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        tvTitle.setText("收藏的商品");
        refreshView.setColorSchemeResources(R.color.mainBlue);
        goodsList = new ArrayList<>();
        likeGoodsAdapter = new LikeGoodsAdapter(this, goodsList);
        gridLayoutManager = new GridLayoutManager(this, 2);
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The grid has 2 columns. The row that isFooter matches spans both columns,
                    // and every goods cell takes one.
                    return likeGoodsAdapter.isFooter(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        loadData();
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The check only bounds scheduling: with totalPage 3, a fetch is scheduled for
                // currentPage 0, 1 and 2 but not 3.
                if (currentPage < totalPage) {
                    // The footer is shown at once, before the delayed fetch, and the list callback
                    // hides it again whatever the outcome.
                    likeGoodsAdapter.setIsShowFooter(true);
                    /* 这里
                     * 上拉加载，更多
                     * 在这里写你的加载数据业务，翻页
                     * */
                    // Fetching is delayed by 1000 ms, and page is only incremented when the
                    // delayed task runs, not when the scroll is detected.
                    handler.postDelayed(() -> {
                        page++;
                        loadData();
                    }, 1000);
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);
        // The clicked position is used directly as a goodsList index, so it must point at a goods
        // row.
        likeGoodsAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("Id", goodsList.get(position).getId());
            startActivity(GoodsDetailActivity.class, bundle, 1);
        });
    }

    @Override
    protected void initAdapter() {
        // Tells RecyclerView that item changes never change its own size, so it can skip relayouts
        // of itself.
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(gridLayoutManager);
        listContent.setAdapter(likeGoodsAdapter);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(this, getResources().getDimensionPixelSize(R.dimen.space_1_5BU), 7);
        listContent.addItemDecoration(spacesItemDecoration);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    @Override
    public void onRefresh() {
        // With page set back to 1, the response clears the list instead of appending to it.
        // A next page still waiting out its delay is dropped, so it joins no refreshed list.
        handler.removeCallbacksAndMessages(null);
        page = 1;
        loadData();
    }

    @SuppressWarnings("unchecked")
    final void loadData() {
        // Each call sends the current page and the fixed size of 20, so page must already hold the
        // page wanted.
        String[] keys = {"page", "size"};
        Object[] values = {page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        Callback<LikeGoodsBean> likeGoodsBeanCallback = new Callback<LikeGoodsBean>() {
            @Override
            public void onResponse(Call<LikeGoodsBean> call, Response<LikeGoodsBean> response) {
                // Only the latest request's reply is used: a refresh or a later load supersedes it.
                if (call != getGoodsLikeList) {
                    return;
                }
                if (response.isSuccessful()) {
                    LikeGoodsBean likeBean = response.body();
                    // A first-page reply replaces the list and resets the scroll listener, since
                    // the content starts over. Later pages append.
                    if (page == 1) {
                        goodsList.clear();
                        endlessRecyclerOnScrollListener.reset(0, true);
                    }
                    // totalPage is recomputed from every successful reply's getSize() and the
                    // fixed size, so a changed server total takes effect on the next scroll.
                    totalPage = Util.allTotalPage(likeBean.getData().getSize(), size);
                    goodsList.addAll(likeBean.getData().getList());
                    // The empty view appears only for an empty first page; an empty later page
                    // just adds nothing.
                    if (page == 1 && goodsList.size() == 0) {
                        showNoDataView(rootNoData, "您还没有收藏任何小鱼干噢~");
                    }
                } else {
                    // A failed later page is rolled back, so the next load asks for it again.
                    if (page == 1) {
                        showErrorView(rootError);
                    } else {
                        page--;
                    }
                    showError(listContent);
                }
                // Keeps the listener one below page. For example, a failed page 3 drops page back
                // to 2 and sets the listener to 1, the same state as just after page 2 loaded.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                likeGoodsAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<LikeGoodsBean> call, Throwable t) {
                if (call != getGoodsLikeList) {
                    return;
                }
                refreshView.setRefreshing(false);
                // The full error view covers only a failed first page. Later failures just show
                // the error message over the list, and the page is asked for again next.
                if (page == 1) {
                    showErrorView(rootError);
                } else {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                likeGoodsAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
                dissMissProgress();
            }
        };
        // Overwriting the field makes any earlier list call still in flight stale, so its callback
        // returns early.
        getGoodsLikeList = apiWork.getApiWork().getGoodsLikeList(params);
        getGoodsLikeList.enqueue(likeGoodsBeanCallback);
    }

    @SuppressWarnings("unchecked")
    @Subscriber(tag = "GoodsIsLike")
    void goodsIsLike(int position) {
        // position comes from the event and must be a valid goodsList index, or get throws before
        // any request is sent. The bean is captured, so the reply updates that item even if the
        // list changed in between.
        LikeGoodsBean.DataBean.ListBean goodsBean = goodsList.get(position);
        String[] keysCreate = {"id"};
        Object[] valusCreate = {goodsBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keysCreate, valusCreate);
        Callback<LikeArticle> goodsCallback = new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    LikeArticle likeArticle = response.body();
                    // The shown count becomes whatever the server returns, not a local increment.
                    goodsBean.setIsLike(1);
                    goodsBean.setLikeQuantity(likeArticle.getData());
                    showMsg(listContent, "收藏成功");
                } else {
                    // Any reply that is not successful leaves the item marked unliked.
                    goodsBean.setIsLike(0);
                    showError(listContent);
                }
                likeGoodsAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                goodsBean.setIsLike(0);
                showError(listContent);
                likeGoodsAdapter.setIsShowFooter(false);
            }
        };
        getGoodsLike = apiWork.getApiWork().getGoodsLike(params);
        getGoodsLike.enqueue(goodsCallback);
    }

    @SuppressWarnings("unchecked")
    @Subscriber(tag = "GoodsUnLike")
    void goodsUnLike(int position) {
        // Mirrors goodsIsLike. Failure keeps the item marked as liked.
        LikeGoodsBean.DataBean.ListBean goodsBean = goodsList.get(position);
        String[] keysCreate = {"id"};
        Object[] valusCreate = {goodsBean.getId()};
        Map<String, Object> params = CreateMyMap.createMap(keysCreate, valusCreate);
        Callback<LikeArticle> goodsCallback = new Callback<LikeArticle>() {
            @Override
            public void onResponse(Call<LikeArticle> call, Response<LikeArticle> response) {
                if (response.isSuccessful()) {
                    LikeArticle likeArticle = response.body();
                    goodsBean.setIsLike(0);
                    goodsBean.setLikeQuantity(likeArticle.getData());
                    showMsg(listContent, "取消收藏成功");
                } else {
                    goodsBean.setIsLike(1);
                    showError(listContent);
                }
                likeGoodsAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<LikeArticle> call, Throwable t) {
                goodsBean.setIsLike(1);
                showError(listContent);
                likeGoodsAdapter.setIsShowFooter(false);
            }
        };
        getGoodsUnLike = apiWork.getApiWork().getGoodsUnLike(params);
        getGoodsUnLike.enqueue(goodsCallback);
    }

    @Subscriber(tag = "IsLikeFromGoodsActivity")
    void isLikeFromGoodsActivity(int goodsId) {
        // Only the first item with a matching id changes, and nothing happens when no item
        // matches. The count goes up by one locally.
        for (LikeGoodsBean.DataBean.ListBean goodsBean : goodsList) {
            if (goodsBean.getId() == goodsId) {
                goodsBean.setIsLike(1);
                goodsBean.setLikeQuantity(goodsBean.getLikeQuantity() + 1);
                likeGoodsAdapter.setIsShowFooter(false);
                break;
            }
        }
    }

    @Subscriber(tag = "UnLikeFromGoodsActivity")
    void unLikeFromGoodsActivity(int goodsId) {
        for (LikeGoodsBean.DataBean.ListBean goodsBean : goodsList) {
            if (goodsBean.getId() == goodsId) {
                goodsBean.setIsLike(0);
                // The count is floored at 0: 3 becomes 2, while 1 and 0 both become 0.
                goodsBean.setLikeQuantity(goodsBean.getLikeQuantity() - 1 <= 0 ? 0 : goodsBean.getLikeQuantity() - 1);
                likeGoodsAdapter.setIsShowFooter(false);
                break;
            }
        }
    }
}
