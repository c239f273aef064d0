/*
 * Shows a paged list of messages with pull-to-refresh and load-more on scroll. loadData sends a
 * request built from page and size, and its callbacks fill the shared messageList, update
 * totalPage and toggle the no-data and error views. The scroll listener asks for the next page
 * while pages remain, and a refresh restarts at page 1. page, totalPage, the pending Call and the
 * delayed Handler task are the state shared between these paths.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.MessageAdapter;
import com.lorlanor.cyvilio.domain.MessageListBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own refresh listener, so a pull on refreshView lands in onRefresh.
 */
public class MessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;

    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    @BindView(R.id.rootError)
    LinearLayout rootError;

    /**
     * The same list object is handed to MessageAdapter in initView and then changed in place by
     * loadData.
     */
    List<MessageListBean.DataBean.ListBean> messageList;
    MessageAdapter messageAdapter;
    LinearLayoutManager linearLayoutManager;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * 1-based number of the page requested last; it is stepped back by one when a later page
     * fails.
     */
    int page = 1;
    /**
     * Starts at 1, so no load-more happens until a successful response sets the real count.
     */
    int totalPage = 1;
    /**
     * Page size sent with every request and also used to derive totalPage.
     */
    private int size = 20;
    /**
     * Carries the delayed next-page task, so onRefresh can cancel it.
     */
    private final Handler handler = new Handler();

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initListener having already created the scroll listener, which would otherwise
        // be null here.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        // Builds the list, adapter and layout manager and starts the first load. The response
        // callbacks use endlessRecyclerOnScrollListener, which is created in initListener, so that
        // listener must exist before a reply arrives.
        refreshView.setColorSchemeResources(R.color.mainBlue);
        messageList = new ArrayList<>();
        messageAdapter = new MessageAdapter(getActivity(), messageList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        loadData();
    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(this);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // More is loaded only while currentPage is below totalPage. With totalPage 3,
                // currentPage 1 and 2 trigger a load and 3 does not.
                if (currentPage < totalPage) {
                    messageAdapter.setIsShowFooter(true);
                    // The footer is shown at once, but page only goes up when the task runs after
                    // 1000 ms.
                    handler.postDelayed(() -> {
                        page++;
                        loadData();
                    }, 1000);
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    @Override
    protected void initAdapter() {
        // Gives listContent the layout manager that the scroll listener was built with, so both
        // read the same scroll positions.
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(messageAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onNoDoubleClick(View view) {
    }

    /**
     * The most recently enqueued call; the callbacks compare against it to ignore stale replies.
     */
    Call<MessageListBean> getMessageList;

    final void loadData() {
        // Sends the current page and size as the query map for the message-list request.
        String[] keys = {"page", "size"};
        Object[] values = {page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getMessageList = apiWork.getApiWork().getMessageList(params);
        getMessageList.enqueue(new Callback<MessageListBean>() {
            @Override
            public void onResponse(Call<MessageListBean> call, Response<MessageListBean> response) {
                // Only the latest request's reply is used: a refresh or a later load supersedes it.
                if (call != getMessageList) {
                    return;
                }
                if (response.isSuccessful()) {
                    MessageListBean messageBean = response.body();
                    // Only a body code of 1200 is treated as list data; any other code goes to the
                    // message branch.
                    if (messageBean.getCode() == 1200) {
                        // A first-page reply replaces the list instead of appending, and resets
                        // the listener's paging state.
                        if (page == 1) {
                            messageList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        // totalPage is derived from the size field of the reply and the page size
                        // sent with the request.
                        totalPage = Util.allTotalPage(messageBean.getData().getSize(), size);
                        Log.i("Tag", "一共多少页" + totalPage);
                        messageList.addAll(messageBean.getData().getList());
                        // The no-data view appears only when page 1 is empty; an empty later page
                        // just adds nothing.
                        if (page == 1 && messageList.size() == 0) {
                            showNoDataView(rootNoData, "暂时还没有消息噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else {
                        // Failures on later pages keep the loaded items visible and only show a
                        // message; page steps back so the next scroll asks for the same page.
                        if (page == 1) showErrorView(rootError); else page--;
                        showMsg(listContent, messageBean.getMessage());
                    }
                } else {
                    // A non-2xx HTTP reply is handled like a bad code, except that a generic error
                    // is shown instead of the server message.
                    if (page == 1) showErrorView(rootError); else page--;
                    showError(listContent);
                }
                // Every outcome hands the listener page - 1 and clears the footer and refresh
                // spinner, so neither stays stuck. For example, after requesting page 3 the
                // listener gets 2, or 1 when that request failed.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                messageAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<MessageListBean> call, Throwable t) {
                if (call != getMessageList) {
                    return;
                }
                // A transport failure follows the same page-1 or step-back rule as the failures in
                // onResponse.
                if (page == 1) {
                    showErrorView(rootError);
                } else {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                messageAdapter.setIsShowFooter(false);
                refreshView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1, and its response clears the list before refilling it.
        // A next page still waiting out its delay is dropped, so it joins no refreshed list.
        handler.removeCallbacksAndMessages(null);
        page = 1;
        loadData();
    }
}
