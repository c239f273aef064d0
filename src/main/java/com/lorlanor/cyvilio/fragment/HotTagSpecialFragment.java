/*
 * Shows one tag's articles as a paged list in a RecyclerView. The tag comes from the "TagId"
 * argument. loadData asks the API for the current page and, in its callback, appends the rows to
 * tagArticleList, which tagsAdapter shares, or shows the error or empty view. While pages remain,
 * the scroll listener's onLoadMore raises page and calls loadData after a one-second delay.
 * Tapping a row opens ProductActivity with the article id and a screen position built from two
 * offsets received over EventBus.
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

public class HotTagSpecialFragment extends BaseFragment {

    /**
     * Tag whose articles are listed; initView reads it from the arguments, and loadData sends it
     * as the "tagId" request parameter.
     */
    private int tagId;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    /**
     * The same list object is handed to tagsAdapter, so it is changed in place (cleared or
     * appended) and never replaced.
     */
    List<TagArticleListBean.DataBean.ListBean> tagArticleList;
    TagsAdapter tagsAdapter;
    Call<TagArticleListBean> getHotTagArticleList;
    LinearLayoutManager linearLayoutManager;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * One-based page to request; onLoadMore raises it before each load and the failure paths lower
     * it again, so after a failed load-more it names the last page that loaded.
     */
    int page = 1;
    /**
     * Recomputed by Util.allTotalPage from the server's total after each accepted response;
     * onLoadMore requests nothing once its page count reaches this.
     */
    int totalPage = 1;
    private int size = 20;
    /**
     * Offset received on the "listViewTop" event and added into the start position passed on a row
     * tap.
     */
    private int tranY = 0;
    /**
     * Height received on the "SpecialTopHeight" event, also added into the tap position.
     */
    private int topHeight = 0;

    /**
     * The args must hold an int under "TagId", which initView reads.
     */
    public static HotTagSpecialFragment newInstance(Bundle args) {
        HotTagSpecialFragment fragment = new HotTagSpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_special, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Sticky registration lets this fragment still receive the last "listViewTop" and
        // "SpecialTopHeight" values posted before it existed.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the listener's paging state on every resume; this dereferences the listener, so
        // initListener must already have run.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        tagId = getArguments().getInt("TagId");
        tagArticleList = new ArrayList<>();
        tagsAdapter = new TagsAdapter(getActivity(), tagArticleList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The first request uses page 1, so its response clears the list and decides between
        // content and the empty view.
        loadData();
    }

    @Override
    protected void initListener() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The one-second delay keeps the footer visible before page is raised and the next
                // page is requested.
                if (currentPage < totalPage) {
                    tagsAdapter.setIsShowFooter(true);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        page++;
                        loadData();
                    }, 1000);
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);
        tagsAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            // Top edge handed to Position.from together with the tapped view; for example, list
            // top 0 + topHeight 200 + tranY -50 gives 150.
            int top = listContent.getTop() + topHeight + tranY;
            bundle.putParcelable("Position", Position.from(view, top));
            bundle.putInt("ArticleId", tagArticleList.get(position).getId());
            startActivity(ProductActivity.class, bundle,0);
        });
    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        listContent.addItemDecoration(new SpacesItemDecoration((int) Util.convertDpToPixel(getContext(), 12), 4));
        listContent.setAdapter(tagsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    /**
     * Every outcome ends with the same two steps: the listener is synced to page - 1 and the
     * footer is hidden.
     */
    final void loadData() {
        String[] keys = {"tagId", "page", "size"};
        Object[] values = {tagId, page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getHotTagArticleList = apiWork.getApiWork().getHotTagArticleList(params);
        getHotTagArticleList.enqueue(new Callback<TagArticleListBean>() {
            @Override
            public void onResponse(Call<TagArticleListBean> call, Response<TagArticleListBean> response) {
                if (response.isSuccessful()) {
                    TagArticleListBean bean = response.body();
                    // Only a body code of 1200 is read as data; any other code shows the server's
                    // message instead.
                    if (bean.getCode() == 1200) {
                        if (page == 1) {
                            tagArticleList.clear();
                            // A fresh first page also resets the scroll listener, so paging starts
                            // again from the top.
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        totalPage = Util.allTotalPage(bean.getData().getSize(), size);
                        tagArticleList.addAll(bean.getData().getList());
                        // The empty view appears only when the first page itself is empty; an
                        // empty later page leaves the rows already shown.
                        if (page == 1 && tagArticleList.size() == 0) {
                            showNoDataView(rootNoData, "暂时还没有内容噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else {
                        // A failed first page shows the full error view; a failed later page only
                        // rolls page back, so page 3 failing returns page to 2 and the next scroll
                        // asks for 3 again.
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
                // Keeps the listener one behind page; after page 2 loads, the listener holds 1,
                // and after a rollback to 2 it also holds 1.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<TagArticleListBean> call, Throwable t) {
                // A network failure takes the same rollback path as a rejected response.
                if (page == 1) {
                    showErrorView(rootError);
                } else {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }
        });
    }

    @Subscriber(tag = "listViewTop")
    void setTranY(int tranY) {
        this.tranY = tranY;
    }

    @Subscriber(tag = "SpecialTopHeight")
    void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }
}
