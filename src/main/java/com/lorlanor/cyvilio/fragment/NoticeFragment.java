/*
 * Shows a paged list of notices fetched through Retrofit, with pull-to-refresh reloading page 1
 * and scrolling near the end loading the next page. initView creates the list, layout manager and
 * adapter and starts the first load. initListener wires the refresh and endless-scroll listeners,
 * and initAdapter attaches the adapter. page, totalPage and noticeList are shared by the refresh
 * path, the delayed load-more runnable and the network callback. loadData reads page when it
 * builds its request, and each answer either replaces the list (page 1) or appends to it.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.ProductActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.NoticeAdapter;
import com.lorlanor.cyvilio.domain.NoticeListBean;
import com.lorlanor.cyvilio.domain.Position;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;

    /**
     * Holds the most recent call; each loadData replaces it with a new one.
     */
    Call<NoticeListBean> getNoticeList;

    LinearLayoutManager linearLayoutManager;
    /**
     * Passed to NoticeAdapter when it is built, and item clicks index into it by adapter position,
     * so its order must match the rows on screen.
     */
    List<NoticeListBean.DataBean.ListBean> noticeList;
    NoticeAdapter noticeAdapter;

    /**
     * page is the 1-based page that loadData requests next; totalPage stays 1 until a successful
     * response recomputes it.
     */
    int page = 1, totalPage = 1;
    /**
     * Sent as the size parameter and also passed to Util.allTotalPage when totalPage is
     * recomputed.
     */
    private int size = 20;
    private final Handler handler = new Handler();
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the endless-scroll listener on every resume, with the same arguments loadData
        // uses when page 1 arrives.
        endlessRecyclerOnScrollListener.reset(0, true);

    }

    @Override
    protected void initView() {

        refreshView.setColorSchemeResources(R.color.mainBlue);
        // The list must exist before the adapter is built and before loadData's callback appends
        // to it.
        noticeList = new ArrayList<>();
        noticeAdapter = new NoticeAdapter(getActivity(), noticeList);
        // initListener hands this layout manager to the endless-scroll listener, so initView has
        // to run before initListener.
        linearLayoutManager = new LinearLayoutManager(getContext());

        loadData();
    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(this);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // A fetch is scheduled only while the listener's page count is below totalPage;
                // the footer appears at once and the request follows one second later.
                if (currentPage < totalPage) {
                    noticeAdapter.setIsShowFooter(true);
                    // The Handler is bound to the main looper, where the fragment was made, so
                    // loadData later runs on the main thread.
                    handler.postDelayed(() -> {
                        // page is advanced inside the runnable rather than before posting, so a
                        // refresh that removes the pending runnable leaves page at 1.
                        page++;
                        loadData();
                    }, 1000);
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);

        // position indexes noticeList; the extras carry the tapped view's on-screen Position and
        // the notice id.
        noticeAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("Position", Position.from(view, getContext()));
            bundle.putInt("ArticleId", noticeList.get(position).getId());
            startActivity(ProductActivity.class, bundle, 0);
        });
    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(noticeAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    final void loadData() {

        String[] keys = new String[]{"page", "size"};
        Object[] values = new Object[]{page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        // page is read at this moment, so callers must set it before calling loadData.
        getNoticeList = apiWork.getApiWork().getNoticeList(params);
        getNoticeList.enqueue(new Callback<NoticeListBean>() {
            @Override
            public void onResponse(Call<NoticeListBean> call, Response<NoticeListBean> response) {
                if (response.isSuccessful()) {
                    NoticeListBean noticeBean = response.body();
                    // Only code 1200 takes the data path; any other code shows the body's message
                    // instead.
                    if (noticeBean.getCode() == 1200) {
                        // On page 1 the old items are dropped and the scroll listener reset, so a
                        // refresh replaces the list instead of appending to it.
                        if (page == 1) {
                            endlessRecyclerOnScrollListener.reset(0, true);
                            noticeList.clear();
                        }
                        // Recomputed on every successful page from the server's size field and the
                        // page size of 20.
                        totalPage = Util.allTotalPage(noticeBean.getData().getSize(), size);
                        noticeList.addAll(noticeBean.getData().getList());

                        // The empty view appears only when page 1 returns no items; an empty later
                        // page keeps the loaded list and hides both the error and empty views.
                        if (page == 1 && noticeList.size() == 0) {
                            showNoDataView(rootNoData, "暂时还没有通知噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else {
                        // A failed first page brings up the error view, while a failed later page
                        // keeps the loaded items and only shows a message.
                        if (page == 1)
                            showErrorView(rootError);
                        showMsg(listContent, noticeBean.getMessage());
                    }
                } else {
                    if (page == 1)
                        showErrorView(rootError);
                    showError(listContent);
                }

                // Runs after success and failure alike: the listener's page is set one below page
                // (0 after page 1, 1 after page 2), the footer is hidden and the refresh spinner
                // stops.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                noticeAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<NoticeListBean> call, Throwable t) {
                if (page == 1)
                    showErrorView(rootError);
                showError(listContent);
                // Same cleanup as in onResponse, so a network failure also stops the spinner and
                // hides the footer.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                noticeAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
            }
        });
    }


    @Override
    public void onRefresh() {
        // The old items stay on screen until the page-1 response arrives and clears them.
        // A next page still waiting out its delay is dropped, so it joins no refreshed list.
        handler.removeCallbacksAndMessages(null);
        page = 1;
        loadData();
    }
}
