/*
 * Shows hot theme videos as a paged RecyclerView list. It follows the same load-and-append cycle
 * as the tag list but sends only page and size, and it takes no EventBus offsets. loadData fills
 * videoList, which videoAdapter shares, or shows the error or empty view. The scroll listener asks
 * for further pages one second after the footer appears. Tapping a row opens ProductActivity with
 * only the video's id under "ArticleId".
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

public class HotVideoSpecialFragment extends BaseFragment {

    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    /**
     * Shared with videoAdapter, so loadData clears or appends to this object and never replaces
     * it.
     */
    List<ThemeVideoListBean.DataBean.ListBean> videoList;
    VideoAdapter videoAdapter;
    Call<ThemeVideoListBean> getHotThemeVideoList;
    LinearLayoutManager linearLayoutManager;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * One-based page to request; it is raised before each load-more and lowered again when that
     * load fails.
     */
    int page = 1;
    /**
     * Set from the server's total after each accepted page; onLoadMore stops asking once its page
     * count reaches this.
     */
    int totalPage = 1;
    private int size = 20;

    /**
     * No argument is read from args here; it is only attached to the fragment.
     */
    public static HotVideoSpecialFragment newInstance(Bundle args) {
        HotVideoSpecialFragment fragment = new HotVideoSpecialFragment();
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
        // Restarts the listener's paging on each resume; the listener is created in initListener,
        // which must therefore have run first.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        videoList = new ArrayList<>();
        videoAdapter = new VideoAdapter(getActivity(), videoList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Starts with page 1, whose response clears the list and chooses between rows and the
        // empty view.
        loadData();
    }

    @Override
    protected void initListener() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The footer shows at once, while the page bump and request wait one second on the
                // main thread's handler.
                if (currentPage < totalPage) {
                    videoAdapter.setIsShowFooter(true);
                    Handler handler = new Handler();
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
            // Uses the same "ArticleId" key as the tag list, but sends no start position.
            bundle.putInt("ArticleId", videoList.get(position).getId());
            startActivity(ProductActivity.class, bundle,0);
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
     * Builds the request from page and a size of 20, then handles the reply asynchronously; each
     * outcome ends by syncing the listener and hiding the footer.
     */
    final void loadData() {
        String[] keys = {"page", "size"};
        Object[] values = {page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getHotThemeVideoList = apiWork.getApiWork().getHotThemeVideoList(params);
        getHotThemeVideoList.enqueue(new Callback<ThemeVideoListBean>() {
            @Override
            public void onResponse(Call<ThemeVideoListBean> call, Response<ThemeVideoListBean> response) {
                if (response.isSuccessful()) {
                    ThemeVideoListBean bean = response.body();
                    // Only body code 1200 is taken as data; other codes show the server's message.
                    if (bean.getCode() == 1200) {
                        if (page == 1) {
                            videoList.clear();
                            // A first page resets the listener as well as the list, so scrolling
                            // starts counting again.
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        totalPage = Util.allTotalPage(bean.getData().getSize(), size);
                        videoList.addAll(bean.getData().getList());
                        // Only an empty first page shows the empty view; an empty later page keeps
                        // the rows already loaded.
                        if (page == 1 && videoList.size() == 0) {
                            showNoDataView(rootNoData, "暂时还没有内容噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else {
                        if (page == 1) {
                            showErrorView(rootError);
                        } else {
                            // Rolls back the failed page, so page 4 failing leaves page at 3 and a
                            // later scroll asks for 4 again.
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
                // The listener stays one page behind: after page 3 loads, it holds 2.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                videoAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<ThemeVideoListBean> call, Throwable t) {
                // A network failure rolls back the same way a rejected response does.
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
