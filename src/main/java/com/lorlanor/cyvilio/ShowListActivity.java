/*
 * Shows a paged, pull-to-refresh list of articles whose rows may hold inline video players.
 * initView builds the list and adapter and requests page 1; initListener adds a scroll listener
 * that asks for the next page a second after the end is reached, tracks the visible range, and
 * auto-plays a suitably visible video when scrolling stops. loadData sends page and size to the
 * API, and its callbacks ignore superseded calls, replace or extend the shared list, roll page
 * back when a later page fails, and then sync the scroll listener's counter. page, totalPage and
 * the handler are shared by refresh, load-more and reply handling.
 */
package com.lorlanor.cyvilio;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.FullListAdapter;
import com.lorlanor.cyvilio.app.App;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.ArticleListFullBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.Position;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.video.JCVideoPlayerStandard;
import com.lorlanor.cyvilio.widget.EndlessRecyclerOnScrollListener;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowListActivity extends BaseNoShareSwipeBackActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.btnSearch)
    FrameLayout btnSearch;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;

    LinearLayoutManager linearLayoutManager;
    List<ArticleListFullBean.DataBean.ListBean> listBean;
    Call<ArticleListFullBean> getArticleListFull;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    FullListAdapter fullListAdapter;

    int page = 1;
    int totalPage = 1;

    private int size = 20;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tags);
        ButterKnife.bind(this);
        // Registering as a sticky subscriber lets events posted before this screen existed still
        // reach the two subscriber methods below.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initListener having created the listener before the first resume.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any inline video once the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void initView() {
        // The progress indicator shown here is dismissed at the end of every loadData callback
        // that is not ignored as superseded.
        showProgress();
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        tvTitle.setText("魔术浏览");
        refreshView.setColorSchemeResources(R.color.mainBlue);
        listBean = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter is given the same list that loadData clears and appends to.
        fullListAdapter = new FullListAdapter(this, listBean);
        loadData();
    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(this);
        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // More is requested only while the listener's page counter is below totalPage;
                // loadData sets that counter to page - 1 after each reply.
                if (currentPage < totalPage) {
                    fullListAdapter.setIsShowFooter(true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // page advances only when the delayed runnable runs, so loadData reads
                            // the new value and a cancelled runnable leaves page unchanged.
                            page++;
                            loadData();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Auto-play is tried only when scrolling settles, not on every scroll
                        // step.
                        autoPlayVideo(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // firstVisibleItem and lastItemPosition come from the base listener. Example:
                // first 3 and last 6 give _visibleCount 3, so autoPlayVideo checks child indexes 0
                // to 3.
                if (firstVisibleItem != _firstVisible) {
                    _firstVisible = firstVisibleItem;
                    _visibleCount = lastItemPosition - firstVisibleItem;
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);

        // A click on the author area opens that author's screen with an author bean built from the
        // row; any other click in the row opens the article by its id.
        fullListAdapter.setOnItemClick((View v, int position) -> {
            Bundle bundle = new Bundle();
            if (v.getId() == R.id.rootAuthor) {
                LikeAuthorBean.DataBean.AuthorsBean _authorsBean = new LikeAuthorBean.DataBean.AuthorsBean();
                _authorsBean.setId(listBean.get(position).getAuthorId());
                _authorsBean.setAvatar(listBean.get(position).getAuthorAvatar());
                _authorsBean.setNickname(listBean.get(position).getAuthorNickname());
                _authorsBean.setSign(listBean.get(position).getDescription());
                _authorsBean.setIsLike(0);
                bundle.putParcelable("Author", _authorsBean);
                startActivity(SpecialCollectDetailActivity.class, bundle, 1);
            } else {
                bundle.putParcelable("Position", Position.from(v, this));
                bundle.putInt("ArticleId", listBean.get(position).getId());
                startActivity(ProductActivity.class, bundle, 0);
            }
        });

        listContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        // The scroll listener was built with this same layout manager, so its visible positions
        // match what the list shows.
        listContent.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getResources().
                getDimensionPixelSize(R.dimen.space_BU), 11);
        listContent.addItemDecoration(spacesItemDecoration);
        listContent.setAdapter(fullListAdapter);
        fullListAdapter.openLoadAnimation();
    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSearch:
                startActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When a video player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response clear the list and reset the scroll
        // listener.
        // A next page still waiting out its delay is dropped, so it joins no refreshed list.
        handler.removeCallbacksAndMessages(null);
        page = 1;
        loadData();
    }

    /**
     * Written by the scroll listener and read by autoPlayVideo; the starting values make a scan
     * before any scroll check child indexes 0 and 1.
     */
    public int _firstVisible = 0;
    public int _visibleCount = 1;

    /**
     * Walks attached child indexes, not adapter positions. The first child whose player shows its
     * top or bottom edge ends the scan, and it is started only if idle or in error. If no child
     * qualifies, every video is released and the app's playing player is cleared.
     */
    void autoPlayVideo(RecyclerView view) {
        Log.e("videoTest", "firstVisiblePos  =  " + _firstVisible + "visibleItemCount =  " + _visibleCount);
        // The bound is inclusive, so _visibleCount + 1 children are checked.
        for (int i = 0; i <= _visibleCount; i++) {
            // Rows without a video view, or indexes beyond the attached children, are skipped.
            if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.videoView) == null) {
                continue;
            }
            JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.videoView);
            Rect rect = new Rect();
            videoPlayer.getLocalVisibleRect(rect);
            int videoheight = videoPlayer.getHeight();
            Log.e("videoTest", "i=" + i + "===videoheight3:" + videoheight + "===rect.top:"
                    + rect.top + "===rect.bottom:" + rect.bottom);
            // The visible rect is in the player's own coordinates. Example: a 400-pixel player
            // with 150 pixels scrolled off the top gives top 150 and bottom 400, which still
            // qualifies because its bottom edge is on screen.
            if (rect.top == 0 || rect.bottom == videoheight) {
                if (videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL || videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_ERROR) {
                    Log.e("videoTest", videoPlayer.currentState + "======================performClick======================");
                    videoPlayer.startButton.performClick();
                    ((App) getApplication()).setVideoPlaying(videoPlayer);
                } else {
                    return;
                }
                return;
            }
        }
        Log.e("videoTest", "======================releaseAllVideos=====================");
        JCVideoPlayer.releaseAllVideos();
        ((App) getApplication()).setVideoPlaying(null);
    }

    final void loadData() {
        String[] key = new String[]{"page", "size"};
        Object[] values = new Object[]{page, size};
        Map<String, Object> map = CreateMyMap.createMap(key, values);
        // The call is stored before it is enqueued, so each callback can tell whether it belongs
        // to the latest request.
        getArticleListFull = apiWork.getApiWork().getArticleListFull(map);
        getArticleListFull.enqueue(new Callback<ArticleListFullBean>() {
            @Override
            public void onResponse(Call<ArticleListFullBean> call, Response<ArticleListFullBean> response) {
                // Only the latest request's reply is used: a refresh or a later load supersedes it.
                if (call != getArticleListFull) {
                    return;
                }
                if (response.isSuccessful()) {
                    ArticleListFullBean listFullBean = response.body();
                    // Only code 1200 changes the list. Any other code rolls a later page back and
                    // still falls through to the footer and spinner reset below.
                    if (listFullBean.getCode() == 1200) {
                        if (page == 1) {
                            listBean.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                            // Runs 500 ms after this first-page reply, so the scan sees whatever
                            // rows are attached by then.
                            listContent.postDelayed(new Runnable() {
                                @Override
                                public void run()
                                {
                                    autoPlayVideo(listContent);
                                }
                            },500);
                        }
                        // totalPage is recomputed from every successful reply using the reported
                        // size and the page size of 20.
                        totalPage = Util.allTotalPage(listFullBean.getData().getSize(), size);
                        listBean.addAll(listFullBean.getData().getList());
                        // The empty view appears only when page 1 comes back empty; an empty later
                        // page just adds nothing.
                        if (page == 1 && listBean.size() == 0) {
                            showNoDataView(rootNoData, "您还没有收藏任何文章噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else if (page > 1) {
                        page--;
                    }
                } else {
                    // On a failed request, the full error view only replaces the screen for the
                    // first page. Later pages just report the error and are asked for again next.
                    if (page == 1) {
                        showErrorView(rootError);
                    } else {
                        page--;
                    }
                    showError(listContent);
                }
                // Example: page 3 fails, page drops back to 2 and the counter becomes 1, the same
                // value it had after page 2 succeeded.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                fullListAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
                dissMissProgress();
            }

            @Override
            public void onFailure(Call<ArticleListFullBean> call, Throwable t) {
                // Same guard as in onResponse: a failure of a superseded call changes nothing.
                if (call != getArticleListFull) {
                    return;
                }
                refreshView.setRefreshing(false);
                // As with a failed response, page 1 shows the error view and a later page is
                // rolled back so the next load asks for it again.
                if (page == 1) {
                    showErrorView(rootError);
                } else {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                fullListAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
                dissMissProgress();
            }
        });
    }

    /**
     * Copies the tag's id and name into the other tag bean type and opens the tag screen with it
     * under the key TageBean.
     */
    @Subscriber(tag = "ShowListToTagList")
    void showListToTagList(ArticleListFullBean.DataBean.ListBean.TagListBean bean) {
        Bundle bundle = new Bundle();
        ArticleListBean.DataBean.ListBean.TagListBean tagListBean = new ArticleListBean.DataBean.ListBean.TagListBean();
        tagListBean.setId(bean.getId());
        tagListBean.setName(bean.getName());
        bundle.putParcelable("TageBean", tagListBean);
        startActivity(TagsActivity.class, bundle, 1);
    }

    @Subscriber(tag = "ShowListToGoodDetail")
    void showListToGoodDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        startActivity(GoodsDetailActivity.class, bundle, 1);
    }
}
