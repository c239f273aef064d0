/*
 * Shows a paged list of articles for one author in a RecyclerView, with the author id read from
 * the "AuthId" argument, and opens ProductActivity when a row is tapped. initView creates the
 * list, the adapter and the layout manager, then starts the page-1 request. initListener uses
 * those objects, so it must run after initView; it adds the endless-scroll listener and the item
 * click handler. loadData sends the current page through Retrofit, and its callback appends rows,
 * switches the error and no-data panels, and moves page back when a request fails. Two sticky
 * EventBus handlers keep the offsets used to place the tapped row's start position.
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

public class NewAuthSpecialFragment extends BaseFragment{
    @BindView(R.id.listContent)
    RecyclerView listContent;
    /**
     * The adapter shows this list; loadData changes it in place and the click handler reads from
     * it by adapter position.
     */
    List<TagArticleListBean.DataBean.ListBean> tagArticleList;
    TagsAdapter tagsAdapter;
    LinearLayoutManager linearLayoutManager;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Holds the most recent request; each loadData call replaces it.
     */
    Call<TagArticleListBean> getNewAuthArticleList;
    @BindView(R.id.rootError)
    LinearLayout rootError;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;


    /**
     * Page number sent to the server, starting at 1. onLoadMore raises it before each request, and
     * a failed request past page 1 lowers it again, so it names the last page that loaded.
     */
    int page = 1;
    /**
     * Page count from the last successful response; more pages are requested only while the
     * listener's page is below it.
     */
    int totalPage = 1;
    private int size = 20;

    private int authId;

    /**
     * Set by the sticky "listViewTop" event and added into the start position of a tapped row.
     */
    private int tranY = 0;

    /**
     * Set by the sticky "SpecialTopHeight" event; used with tranY in the click handler.
     */
    private int topHeight = 0;


    public static NewAuthSpecialFragment newInstance(Bundle args) {
        NewAuthSpecialFragment fragment = new NewAuthSpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        baseView = inflater.inflate(R.layout.fragment_special, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Sticky registration delivers the latest posted listViewTop and SpecialTopHeight values
        // even if they were posted before this fragment existed.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the scroll listener's page state on every resume; this dereferences the listener,
        // so initListener must already have run.
        endlessRecyclerOnScrollListener.reset(0,true);
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance with a bundle.
        authId = getArguments().getInt("AuthId");
        tagArticleList = new ArrayList<>();
        tagsAdapter = new TagsAdapter(getActivity(), tagArticleList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The response callback uses endlessRecyclerOnScrollListener, which initListener creates,
        // so that listener must exist before this response arrives.
        loadData();


    }

    @Override
    protected void initListener() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Loads more only while pages remain. The footer shows a loading row for the
                // one-second delay before page is raised and the next page is requested.
                if (currentPage < totalPage){
                    tagsAdapter.setIsShowFooter(true);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        page += 1;
                        loadData();
                    }, 1000);
                }
            }
        };
        listContent.addOnScrollListener(endlessRecyclerOnScrollListener);
        tagsAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            // Start top of the tapped row, e.g. list top 100 + topHeight 200 + tranY 50 = 350,
            // which is passed with the view to Position.from.
            int top = listContent.getTop() + topHeight + tranY;
            bundle.putParcelable("Position", Position.from(view, top));
            bundle.putInt("ArticleId",tagArticleList.get(position).getId());
            startActivity(ProductActivity.class,bundle,0);

        });

    }

    @Override
    protected void initAdapter() {
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(linearLayoutManager);
        // Item spacing of 12dp, converted to pixels for the device's density.
        listContent.addItemDecoration(new SpacesItemDecoration((int) Util.convertDpToPixel(getContext(),12),4));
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
     * Requests `size` items of page `page` for authId. page is read again in the asynchronous
     * callback, so the callback sees its value when the response arrives.
     */
    final void loadData(){
        String[] keys = new String[]{"authorId", "page", "size"};
        Object[] values = new Object[]{authId, page, size};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getNewAuthArticleList = apiWork.getApiWork().getNewAuthArticleList(params);
        getNewAuthArticleList.enqueue(new Callback<TagArticleListBean>() {
            @Override
            public void onResponse(Call<TagArticleListBean> call, Response<TagArticleListBean> response) {

                if (response.isSuccessful()){
                    TagArticleListBean bean = response.body();
                    // Only code 1200 is treated as data; any other code shows the server's message
                    // instead.
                    if (bean.getCode() == 1200){
                        // A page-1 response replaces the list instead of appending to it, and it
                        // resets the scroll listener.
                        if (page == 1){tagArticleList.clear();endlessRecyclerOnScrollListener.reset(0,true);}
                        totalPage = Util.allTotalPage(bean.getData().getSize(),size);
                        tagArticleList.addAll(bean.getData().getList());

                        // The empty-state text appears only when page 1 itself is empty; an empty
                        // later page leaves the list as it is.
                        if (page == 1 && tagArticleList.size() == 0){
                            showNoDataView(rootNoData,"暂时还没有内容噢~");
                        }
                        else {
                            disErrorView(rootError);
                            disNoDataView(rootNoData);
                        }

                    }
                    else {
                        if (page == 1){
                            showErrorView(rootError);
                        }
                        else {
                            // Undoes the increment from onLoadMore, so the next scroll asks for
                            // the same page again.
                            page--;
                        }
                        showMsg(listContent,bean.getMessage());
                    }

                }
                else {
                    if (page == 1){
                        showErrorView(rootError);
                    }
                    else {
                        page--;
                    }
                    showError(listContent);
                }
                // Keeps the listener one below page: after page 3 loads it becomes 2, and after a
                // failed page 3 it becomes 1. The footer is hidden in every outcome.
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }

            @Override
            public void onFailure(Call<TagArticleListBean> call, Throwable t) {
                // A network or parse failure follows the same rules as an unsuccessful HTTP
                // response.
                if (page == 1){
                    showErrorView(rootError);
                }
                else {
                    page--;
                }
                showError(listContent);
                endlessRecyclerOnScrollListener.setCurrentPage(page - 1);
                tagsAdapter.setIsShowFooter(false);
            }
        });
    }

    /**
     * These values only affect the start position computed on the next click.
     */
    @Subscriber(tag = "listViewTop")
    void setTranY(int tranY){
        this.tranY = tranY;
    }

    @Subscriber(tag = "SpecialTopHeight")
    void setTopHeight(int topHeight){
        this.topHeight = topHeight;
    }

}
