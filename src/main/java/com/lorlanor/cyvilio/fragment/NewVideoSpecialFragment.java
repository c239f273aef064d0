/*
 * Shows a paged list of theme videos, fetching 20 per request and appending each page as the user
 * scrolls near the end. initView prepares the list, VideoAdapter and layout manager and fires the
 * first request. initListener adds the load-more scroll listener and click handling, and
 * initAdapter attaches them to the RecyclerView. The scroll callback and the network callbacks
 * share page, totalPage and the scroll listener's page count, and a failed later page steps page
 * back so the same page is asked for again. A tapped item opens ProductActivity with only its id.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.lorlanor.cyvilio.adapter.VideoAdapter;
import com.lorlanor.cyvilio.domain.ThemeVideoListBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.EndlessRecyclerOnScrollListener;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewVideoSpecialFragment extends BaseFragment {
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;

    /**
     * Built in initListener and used by onResume and every response path of loadData, so it has to
     * exist before either runs.
     */
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;


    /**
     * Data behind VideoAdapter; replaced on a page-1 result, appended to on later pages, and
     * indexed by click position.
     */
    List<ThemeVideoListBean.DataBean.ListBean> videoList;
    VideoAdapter videoAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * One-based page of the current request, raised by the delayed load-more task and lowered when
     * a later page fails.
     */
    int page = 1;
    /**
     * Updated from each successful response; onLoadMore requests more only while its page number
     * is below it.
     */
    int totalPage = 1;
    /**
     * Sent as the size parameter and used with the reported size to compute totalPage.
     */
    private int size = 20;
    Call<ThemeVideoListBean> getNewThemeVideoList;

    public static NewVideoSpecialFragment newInstance(Bundle args) {

        NewVideoSpecialFragment fragment = new NewVideoSpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_special, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the scroll listener to page 0.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        videoList = new ArrayList<>();
        videoAdapter = new VideoAdapter(getActivity(), videoList);
        // Needed by both the scroll listener and initAdapter, so it is made here first.
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Initial load with page 1, which clears the list and resets the scroll listener when it
        // succeeds.
        loadData();

    }

    @Override
    protected void initListener() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (currentPage < totalPage) {
                    //1.当前页小于总页数，就要加载数据
                    videoAdapter.setIsShowFooter(true);
                    // The footer appears immediately; page is incremented inside the delayed task,
                    // so it changes only when the request is actually made.
                    Handler handler = new Handler();
//           1000 毫秒 等同于 1秒
                    handler.postDelayed(() -> {
                        page++;
                        loadData();
                    }, 1000);
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);
        videoAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            // Unlike the tag list, no start position is put into the bundle.
            bundle.putInt("ArticleId", videoList.get(position).getId());
            startActivity(ProductActivity.class, bundle, 0);
        });
    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.addItemDecoration(new SpacesItemDecoration((int) Util.convertDpToPixel(getContext(), 12), 4));
        listContent.setAdapter(videoAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    /**
     * Sends only page and size, then on the response replaces or appends videos, shows the empty
     * or error view, or rolls page back.
     */
    final void loadData() {
        String[] keys = {"page", "size"};
        Object[] values = {page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getNewThemeVideoList = apiWork.getApiWork().getNewThemeVideoList(params);
        getNewThemeVideoList.enqueue(new Callback<ThemeVideoListBean>() {
            @Override
            public void onResponse(Call<ThemeVideoListBean> call, Response<ThemeVideoListBean> response) {
                if (response.isSuccessful()) {
                    ThemeVideoListBean bean = response.body();
                    // Any code other than 1200 skips the data and shows the server's message.
                    if (bean.getCode() == 1200) {
                        if (page == 1) {
                            videoList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        totalPage = Util.allTotalPage(bean.getData().getSize(), size);
                        videoList.addAll(bean.getData().getList());
                        // The empty view shows only for an empty first page.
                        if (page == 1 && videoList.size() == 0) {
                            showNoDataView(rootNoData, "暂时还没有内容噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else {
                        // A failed page 1 shows the error view; a failed later page steps page
                        // back, e.g. page 4 becomes 3, so the next scroll retries it.
                        if (page == 1) {
                            showErrorView(rootError);
                        } else {
                            page--;
                        }
                        showMsg(listContent, bean.getMessage());
                    }
                } else {
                    if (page == 1) {
                        showErrorView(rootError);
                    } else {
                        page--;
                    }
                    showError(listContent);
                }
                // Every outcome resyncs the listener to page - 1 and removes the footer that
                // onLoadMore turned on.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                videoAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<ThemeVideoListBean> call, Throwable t) {
                // A transport failure follows the same page-1 versus later-page rule as a bad HTTP
                // response.
                if (page == 1) {
                    showErrorView(rootError);
                } else {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                videoAdapter.setIsShowFooter(false);
            }
        });
    }

}
