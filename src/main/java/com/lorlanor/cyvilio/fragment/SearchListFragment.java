/*
 * Shows the article titles from a search result and opens the article whose row is tapped. The
 * first results come from the "SearchName" parcelable list in the fragment's arguments, and later
 * ones arrive as EventBus events under the same tag. searchName handles both: it keeps the result
 * list for click lookups and refills titles, which the adapter shows, so row i maps to result i.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.ProductActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.SearchAdapter;
import com.lorlanor.cyvilio.domain.SearchListBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchListFragment extends BaseFragment {
    @BindView(R.id.listSearchView)
    RecyclerView listSearchView;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    LinearLayoutManager linearLayoutManager;
    SearchAdapter searchAdapter;

    List<String> titles;
    /**
     * Last result list received; clicks read the article id from it by row position, so it must
     * stay in step with titles.
     */
    List<SearchListBean.DataBean.ByNameBean> byNameBeens;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        baseView = inflater.inflate(R.layout.fragment_search_article, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Registered after binding and unregistered in onDestroyView, so results arrive only while
        // the view exists.
        EventBus.getDefault().registerSticky(this);

        return baseView;
    }

    /**
     * 创建Fragment并传入参数
     *
     * @param bundle 参数集
     * @return 据此生成的Fragment对象
     */
    public static SearchListFragment newInstance(Bundle bundle) {
        SearchListFragment searchListFragment = new SearchListFragment();
        searchListFragment.setArguments(bundle);
        return searchListFragment;
    }

    @Override
    protected void initView() {
        titles = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getContext());
        searchAdapter = new SearchAdapter(getContext(), titles, 2);
    }

    @Override
    protected void initListener() {
        searchAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            // The id comes from byNameBeens, not from titles, which holds only the text shown in
            // each row.
            bundle.putInt("ArticleId", byNameBeens.get(position).getId());
            startActivity(ProductActivity.class, bundle, 0);
        });
    }

    @Override
    protected void initAdapter() {
        listSearchView.setHasFixedSize(true);
        listSearchView.setLayoutManager(linearLayoutManager);
        listSearchView.setAdapter(searchAdapter);

        // Results passed at creation are shown only after the adapter is attached; the bundle
        // given to newInstance must carry a "SearchName" list, since getArguments is read here
        // without a check.
        searchName(getArguments().getParcelableArrayList("SearchName"));
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示搜索结果列表或者无数据提示
     *
     * @param byNameBeens 数据组。当这个数据组的大小不为0时显示查询结果，反之，显示无数据提示
     */
    @Subscriber(tag = "SearchName")
    void searchName(List<SearchListBean.DataBean.ByNameBean> byNameBeens) {
        this.byNameBeens = byNameBeens;
        // titles is cleared in both branches, so each new result replaces the old rows rather than
        // extending them.
        titles.clear();
        // An empty result hides the list and shows the no-data text; otherwise the list is shown
        // and filled with one title per result.
        if (byNameBeens.size() == 0) {
            tvNoData.setText("没有搜索到相关文章");
            rootNoData.setVisibility(View.VISIBLE);
            listSearchView.setVisibility(View.GONE);
        } else {
            rootNoData.setVisibility(View.GONE);
            listSearchView.setVisibility(View.VISIBLE);
            for (SearchListBean.DataBean.ByNameBean byNameBean : byNameBeens) {
                titles.add(byNameBean.getTitle());
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

}
