/*
 * Shows a paged list of articles for one tag, fetching 20 items per request and appending each
 * page as the user scrolls to the end. initView builds the list, adapter and layout manager and
 * starts the first request. initListener wires the load-more scroll listener and item clicks, and
 * initAdapter attaches them to the RecyclerView. The scroll callback and the network callbacks
 * share page, totalPage and the scroll listener's own page count, and a failed later page rolls
 * page back. Two sticky EventBus subscriptions supply the offsets used to place the opened
 * article's start position.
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

public class NewTagSpecialFragment extends BaseFragment {
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    /**
     * Created in initListener; onResume and every network callback call into it, so it must exist
     * before the fragment resumes or a response arrives.
     */
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Backing list handed to TagsAdapter; loadData clears it only for page 1 and otherwise
     * appends, and item clicks index into it by adapter position.
     */
    List<TagArticleListBean.DataBean.ListBean> tagArticleList;
    TagsAdapter tagsAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Read from the "TagId" argument in initView and sent as the tagId request parameter.
     */
    private int tagId;
    /**
     * One-based page of the current request; the delayed load-more task raises it, and failure
     * handling lowers it again for pages above 1.
     */
    int page = 1;
    /**
     * Set from each successful response by Util.allTotalPage from the reported size and the page
     * size; onLoadMore stops requesting once its page number reaches this value.
     */
    int totalPage = 1;
    /**
     * Items per request, sent as the size parameter and also used to work out totalPage.
     */
    private int size = 20;
    Call<TagArticleListBean> getNewTagArticleList;

    /**
     * Vertical offset received on the "listViewTop" event and added into the click start position.
     */
    private int tranY = 0;
    private int topHeight = 0;
    /**
     * The arguments must carry an int under "TagId", which initView reads.
     */
    public static NewTagSpecialFragment newInstance(Bundle args) {

        NewTagSpecialFragment fragment = new NewTagSpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_special, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Registered as a sticky subscriber so the "listViewTop" and "SpecialTopHeight" values
        // reach setTranY and setTopHeight.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the scroll listener to page 0 each time the fragment comes back to the
        // foreground.
        endlessRecyclerOnScrollListener.reset(0, true);
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment should be made through newInstance
        // with a Bundle.
        tagId = getArguments().getInt("TagId");
        tagArticleList = new ArrayList<>();
        tagsAdapter = new TagsAdapter(getActivity(), tagArticleList);
        // Built here because both the scroll listener in initListener and initAdapter take this
        // layout manager.
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The first request goes out with page 1, which makes the callback clear the list and
        // reset the scroll listener.
        loadData();

    }

    @Override
    protected void initListener() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Asks for another page only while the listener's page number is below totalPage,
                // so a single-page result never loads more.
                if (currentPage < totalPage) {
                    //1.当前页小于总页数，就要加载数据
                    tagsAdapter.setIsShowFooter(true);
                    // The footer is shown at once, but page is raised only inside the one-second
                    // delayed task, just before the request is sent.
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
        tagsAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            // Example: a list top of 0, topHeight 200 and tranY -50 give a top of 150, which
            // Position.from combines with the tapped view.
            int top = listContent.getTop() + topHeight + tranY;
            bundle.putParcelable("Position", Position.from(view, top));
            // The adapter position must fall within tagArticleList.
            bundle.putInt("ArticleId", tagArticleList.get(position).getId());
            startActivity(ProductActivity.class, bundle, 0);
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
     * Builds the tagId, page and size parameter map and sends it asynchronously; the response
     * decides whether the list is replaced, appended to, marked empty or shown as failed.
     */
    final void loadData() {
        final String[] keys = new String[]{"tagId", "page", "size"};
        final Object[] values = new Object[]{tagId, page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getNewTagArticleList = apiWork.getApiWork().getNewTagArticleList(params);
        getNewTagArticleList.enqueue(new Callback<TagArticleListBean>() {
            @Override
            public void onResponse(Call<TagArticleListBean> call, Response<TagArticleListBean> response) {
                if (response.isSuccessful()) {
                    TagArticleListBean bean = response.body();
                    // Only code 1200 takes the data path; any other code shows the server message
                    // instead.
                    if (bean.getCode() == 1200) {
                        // A page-1 result replaces the list instead of appending, and restarts the
                        // scroll listener's count.
                        if (page == 1) {
                            tagArticleList.clear();
                            endlessRecyclerOnScrollListener.reset(0, true);
                        }
                        totalPage = Util.allTotalPage(bean.getData().getSize(), size);
                        tagArticleList.addAll(bean.getData().getList());
                        // The empty view shows only when the first page brings no items; an empty
                        // later page leaves the current list as it is.
                        if (page == 1 && tagArticleList.size() == 0) {
                            showNoDataView(rootNoData, "暂时还没有内容噢~");
                        } else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }
                    } else {
                        // All three error paths follow the same rule: page 1 shows the full error
                        // view, while a later page only steps page back so the next scroll asks
                        // for it again, e.g. a failed page 3 leaves page at 2.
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
                // Runs on every response path, keeping the listener's page count at page - 1
                // (including after a rollback) and hiding the footer that onLoadMore turned on.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<TagArticleListBean> call, Throwable t) {
                // A network or conversion failure is handled like an unsuccessful HTTP response.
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

    /**
     * Stores the offset from "listViewTop" events for the next click's start position.
     */
    @Subscriber(tag = "listViewTop")
    void setTranY(int tranY) {
        this.tranY = tranY;
    }

    /**
     * Stores the height from "SpecialTopHeight" events, which is also added into the click start
     * position.
     */
    @Subscriber(tag = "SpecialTopHeight")
    void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }
}
