/*
 * Loads one tag's articles page by page from a hot or a new endpoint and shows them in a
 * RecyclerView, fetching the next page when the scroll listener asks for it. The tag id comes from
 * the "TagId" argument and the starting order from ColumuActivity. Both load methods keep page,
 * totalPage, the shared tagArticleList and the scroll listener's page count in step. EventBus
 * events switch the order, which drops pending work and restarts at page 1, and update the offset
 * used when an item opens ProductActivity.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.ColumuActivity;
import com.lorlanor.cyvilio.ProductActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.TagsAdapter;
import com.lorlanor.cyvilio.domain.Position;
import com.lorlanor.cyvilio.domain.TagArticleListBean;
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

/**
 * Shows one tag's articles as a paged list, sorted by "hot" when sortOrder is 0 and by "new" otherwise.
 */
public class ColumuFragment extends BaseFragment implements View.OnTouchListener {

    @BindView(R.id.listContent)
    RecyclerView listContent;
    /**
     * Passed to TagsAdapter in initView; the load callbacks clear it when page 1 arrives and
     * append each later page to it.
     */
    List<TagArticleListBean.DataBean.ListBean> tagArticleList;
    TagsAdapter tagsAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * page is the page being or last requested, starting at 1; it is raised before a load and
     * rolled back when the load fails. totalPage starts at 1, so onLoadMore does nothing until a
     * response sets it.
     */
    int page = 1, totalPage = 1;
    /**
     * Page size sent as "size" and also used to compute totalPage.
     */
    private int size = 20;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * 0 selects the hot endpoint; any other value selects the new one.
     */
    int sortOrder;
    /**
     * Offset from the last "listViewTop" event, added into the start position handed to
     * ProductActivity.
     */
    private int tranY = 0;
    private int tagId;
    /**
     * The latest request of each order, kept so that isChangeSort can cancel it.
     */
    Call<TagArticleListBean> getHotTagArticleList, getNewTagArticleList;
    /**
     * Runs the delayed next-page loads on the looper of the thread that created the fragment;
     * isChangeSort clears its queue.
     */
    Handler handler = new Handler();

    /**
     * The bundle must carry an int "TagId", which initView reads.
     */
    public static ColumuFragment newInstance(Bundle bundle) {
        ColumuFragment columuFragment = new ColumuFragment();
        columuFragment.setArguments(bundle);
        return columuFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_columu, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Sticky registration lets "listViewTop" and "IsChangeSort" events posted before this view
        // existed still reach the subscribers below.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the listener's counters to 0 on every resume. This needs initListener to have
        // created the listener first.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        tagId = getArguments().getInt("TagId");
        tagArticleList = new ArrayList<>();
        tagsAdapter = new TagsAdapter(getContext(), tagArticleList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The sort order starts from ColumuActivity's static sortOrder; after that, only "IsChangeSort"
        // events change it.
        sortOrder = ColumuActivity.sortOrder;
        if (sortOrder == 0) {
            loadDataHot();
        } else {
            loadDataNew();
        }
    }

    @Override
    protected void initListener() {
        // The listener calls this near the end of the list with its own page count. A load starts
        // only while that count is below totalPage. Example: with totalPage 3 and the listener at
        // 1 after page 2 has loaded, a scroll loads page 3.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (currentPage < totalPage) {
                    tagsAdapter.setIsShowFooter(true);
                    // The footer shows for 1000 ms before page is raised and the load starts;
                    // isChangeSort can still remove this task while it waits.
                    handler.postDelayed(() -> {
                        page++;
                        if (sortOrder == 0) {
                            loadDataHot();
                        } else {
                            loadDataNew();
                        }
                    }, 1000);
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);
        tagsAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            // Start position for ProductActivity: the list's top, plus 248.5 dp converted to
            // pixels, plus tranY.
            int top = (int) (listContent.getTop() + Util.convertDpToPixel(getContext(), 248.5f) + tranY);
            bundle.putParcelable("Position", Position.from(view, top));
            // position indexes tagArticleList, so it must match the adapter's rows.
            bundle.putInt("ArticleId", tagArticleList.get(position).getId());
            startActivity(ProductActivity.class, bundle, 0);
        });
    }

    @Override
    protected void initAdapter() {
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setHasFixedSize(true);
        // 12 dp converted to pixels and used as the item spacing.
        int space = (int) Util.convertDpToPixel(getContext(), 12f);
        listContent.addItemDecoration(new SpacesItemDecoration(space, 4));
        listContent.setAdapter(tagsAdapter);
    }

    @Override
    protected void onNoDoubleClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event stops parent views from intercepting this gesture. ACTION_UP allows
        // interception and nested scrolling again, and ACTION_MOVE starts a vertical nested
        // scroll. Returning false leaves the event to the view's normal handling.
        this.listContent.requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                this.listContent.setNestedScrollingEnabled(true);
                this.listContent.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                this.listContent.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
        }
        return false;
    }

    /**
     * Requests page `page` of the hot list, sending tagId and size. When the body's code is 1200,
     * a page-1 response empties the list and resets the listener before its rows are added, and
     * totalPage is recomputed. Any other outcome rolls page back by one unless it is 1, so the
     * next scroll asks for the same page again.
     */
    final void loadDataHot() {
        String[] keys = {"tagId", "page", "size"};
        Object[] values = {tagId, page, size};
        Map<String, Object> map = CreateMyMap.createMap(keys, values);
        getHotTagArticleList = apiWork.getApiWork().getHotTagArticleList(map);
        getHotTagArticleList.enqueue(new Callback<TagArticleListBean>() {
            @Override
            public void onResponse(Call<TagArticleListBean> call, Response<TagArticleListBean> response) {
                if (response.isSuccessful()) {
                    TagArticleListBean bean = response.body();
                    if (bean.getCode() == 1200) {
                        if (page == 1) {
                            tagArticleList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        // Util.allTotalPage turns the reported size and the page size into
                        // totalPage.
                        totalPage = Util.allTotalPage(bean.getData().getSize(), size);
                        tagArticleList.addAll(bean.getData().getList());
                    } else if (page > 1) {
                        page--;
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    showError(listContent);
                }
                // The listener is kept one behind page: after page 2 loads, it holds 1. The footer
                // is hidden in every outcome except a cancelled call.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<TagArticleListBean> call, Throwable throwable) {
                // isChangeSort cancelled it: the load in the new order takes over.
                if (call.isCanceled()) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }
        });
    }

    /**
     * Same flow as loadDataHot, against the new endpoint, with the request kept in
     * getNewTagArticleList.
     */
    final void loadDataNew() {
        String[] keys = {"tagId", "page", "size"};
        Object[] values = {tagId, page, size};
        Map<String, Object> map = CreateMyMap.createMap(keys, values);
        getNewTagArticleList = apiWork.getApiWork().getNewTagArticleList(map);
        getNewTagArticleList.enqueue(new Callback<TagArticleListBean>() {
            @Override
            public void onResponse(Call<TagArticleListBean> call, Response<TagArticleListBean> response) {
                if (response.isSuccessful()) {
                    TagArticleListBean bean = response.body();
                    if (bean.getCode() == 1200) {
                        if (page == 1) {
                            tagArticleList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        totalPage = Util.allTotalPage(bean.getData().getSize(), size);
                        tagArticleList.addAll(bean.getData().getList());
                    } else if (page > 1) {
                        page--;
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    showError(listContent);
                }
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<TagArticleListBean> call, Throwable throwable) {
                // isChangeSort cancelled it: the load in the new order takes over.
                if (call.isCanceled()) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }
        });
    }

    /**
     * Keeps the latest top offset for the item click handler.
     */
    @Subscriber(tag = "listViewTop")
    void setTranY(int top) {
        this.tranY = top;
    }

    /**
     * Takes the new order from "IsChangeSort" events and reloads from page 1, whose response
     * replaces the old rows.
     */
    @Subscriber(tag = "IsChangeSort")
    void isChangeSort(int newSortOrder) {
        // The old order's load still pending (the delayed next page or its request) is dropped,
        // so none of its rows join the list in the new order.
        handler.removeCallbacksAndMessages(null);
        (sortOrder == 0 ? getHotTagArticleList : getNewTagArticleList).cancel();
        this.sortOrder = newSortOrder;
        // Because page is 1, the response clears the list and resets the listener.
        page = 1;
        if (newSortOrder == 0) {
            loadDataHot();
        } else {
            loadDataNew();
        }
    }

}
