/*
 * Shows articles for one theme, whose id comes from the "ThemeId" argument, paging 20 at a time
 * from getHotThemeArticleList into a RecyclerView through SpecialAdapter. initView sets up the
 * list, adapter and layout manager and fires the first load; initListener builds the
 * endless-scroll listener that both onResume and the load callback dereference, so it has to be in
 * place before they run. Reaching the end of the list shows a footer, waits one second, advances
 * page and loads again; successful pages append, failed ones roll page back. Offsets from the
 * EventBus tags "listViewTop" and "SpecialTopHeight" shape the position handed to ProductActivity
 * when an item is tapped.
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
import com.lorlanor.cyvilio.adapter.SpecialAdapter;
import com.lorlanor.cyvilio.domain.Position;
import com.lorlanor.cyvilio.domain.ThemeArticleListBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//主题文章列表
public class HotSpecialFragment extends BaseFragment {

    /**
     * 主题id
     */
    private int themeId;

    @BindView(R.id.listContent)
    RecyclerView listContent;
    SpecialAdapter specialAdapter;
    LinearLayoutManager linearLayoutManager;

    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    Call<ThemeArticleListBean> getHotThemeArticleList;
    /**
     * Backing list shared with specialAdapter; loadData clears and appends to it in place.
     */
    List<ThemeArticleListBean.DataBean.ListBean> themeArticleList;


    /**
     * 1-based page sent with the next request; a failed load past page 1 decrements it so the same
     * page is retried.
     */
    int page = 1;

    /**
     * Recomputed from the server's reported size and size after each successful load; onLoadMore
     * compares against it.
     */
    int totalPage = 1;

    private int size = 20;


    /**
     * 网络加载异常显示
     */
    @BindView(R.id.rootError)
    LinearLayout rootError;

    /**
     * 无数据显示
     */
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;


    public static HotSpecialFragment newInstance(Bundle args) {
        HotSpecialFragment fragment = new HotSpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_special, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Sticky registration lets values posted earlier under the subscriber tags still reach
        // setTranY and setTopHeight.
        EventBus.getDefault().registerSticky(this);
        return baseView;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Dereferences the listener, which initListener creates, so that call must precede this
        // one.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        // getInt falls back to 0 when the "ThemeId" key is absent.
        themeId=getArguments().getInt("ThemeId");
        themeArticleList = new ArrayList<>();
        specialAdapter = new SpecialAdapter(getActivity(), themeArticleList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        loadData();
    }

    @Override
    protected void initListener() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: with totalPage 2, a currentPage of 1 triggers page 2, while 2 or more
                // requests nothing.
                if (currentPage < totalPage) {
                    specialAdapter.setIsShowFooter(true);
                    Handler handler = new Handler();
                    // Runs on the UI thread after one second, because the Handler uses the looper
                    // of the thread that created it.
                    handler.postDelayed(() -> {
                        page = page + 1;
                        loadData();
                    }, 1000L);
                }

            }
        };

        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);

        specialAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            // The list's top plus the EventBus header height and translation locates the tapped
            // row for Position.from.
            int top = listContent.getTop()+topHeight+tranY;
            bundle.putParcelable("Position", Position.from(view, top));
            // position indexes themeArticleList, which is the list the adapter renders.
            bundle.putInt("ArticleId", themeArticleList.get(position).getId());
            startActivity(ProductActivity.class, bundle, 0);
        });
    }

    @Override
    protected void initAdapter() {
        // Tells the RecyclerView that content changes don't alter its own size, so it can skip a
        // full relayout when items are appended.
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setAdapter(specialAdapter);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }


    /**
     * Sends themeId, page and size as a query map and enqueues the call; the callback chooses
     * between replacing, appending and rolling back.
     */
    final void loadData() {
        String[] keys = {"themeId", "page", "size"};
        Object[] values = {themeId, page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getHotThemeArticleList = apiWork.getApiWork().getHotThemeArticleList(params);
        getHotThemeArticleList.enqueue(new Callback<ThemeArticleListBean>() {
            @Override
            public void onResponse(Call<ThemeArticleListBean> call, Response<ThemeArticleListBean> response) {
                if (response.isSuccessful()) {
                    ThemeArticleListBean bean = response.body();
                    if (bean.getCode() == 1200) {
                        // Only a successful first page clears the list and resets the scroll
                        // listener, so paging restarts from the top.
                        if (page == 1) {
                            themeArticleList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        totalPage = Util.allTotalPage(bean.getData().getSize(), size);
                        themeArticleList.addAll(bean.getData().getList());
                        // The no-data view is reserved for an empty first page; an empty later
                        // page leaves the list as it is.
                        if (page == 1 && themeArticleList.size() == 0) {
                            showNoDataView(rootNoData, "暂时还没有内容噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else {
                        // A code other than 1200 shows the full error view on page 1; on later
                        // pages it rolls page back and only shows the message.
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
                // Syncs the listener to page - 1 after every outcome, e.g. 0 after page 1 loads,
                // or 1 when page 3 fails and page returns to 2.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                specialAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<ThemeArticleListBean> call, Throwable t) {
                // Network or parsing failure follows the same page-1 versus later-page split as an
                // unsuccessful response.
                if (page == 1) {
                    showErrorView(rootError);
                } else {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                specialAdapter.setIsShowFooter(false);
            }
        });
    }

    /**
     * Translation last received via "listViewTop"; stays 0 until an event arrives.
     */
    private int tranY = 0;
    /**
     * Header height last received via "SpecialTopHeight"; stays 0 until an event arrives.
     */
    private int topHeight=0;



    @Subscriber(tag = "listViewTop")
    void setTranY(int y) {
        tranY = y;
    }

    @Subscriber(tag = "SpecialTopHeight")
    void setTopHeight(int height) {
        topHeight = height;
    }


}
