/*
 * Shows suggested search words as clickable tags above a list of past searches that is read from
 * Hawk storage. Tapping a tag or a history row posts its text on the EventBus under the
 * "SearchView" tag. The fragment receives new searches under "UpdSearchHistory" and removals under
 * "DelHistory". titles backs the history list and is changed by getSearchHistory, updSearchHistory
 * and delHistory, and only delHistory writes the stored history back. Registration on the bus
 * lasts from onCreateView to onDestroyView.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.SearchAdapter;
import com.lorlanor.cyvilio.domain.SearchWordsBean;
import com.nex3z.flowlayout.FlowLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchHistoryFragment extends BaseFragment {
    @BindView(R.id.rootHistoryView)
    LinearLayout rootHistoryView;
    @BindView(R.id.rootFlowTags)
    FlowLayout rootFlowTags;
    @BindView(R.id.listHistoryView)
    RecyclerView listHistoryView;

    LinearLayoutManager linearLayoutManager;
    SearchAdapter searchAdapter;

    /**
     * Rows of the history list. Index i here must be the same entry as index i of the stored
     * "SearchHistory" list, or delHistory removes a different entry from storage than from the
     * screen.
     */
    List<String> titles;
    Call<SearchWordsBean> getSearchWords;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_search_history, container, false);
        // With sticky registration, sticky events posted before this fragment existed can still
        // reach its @Subscriber methods.
        EventBus.getDefault().registerSticky(this);
        unbinder = ButterKnife.bind(this, baseView);
        return baseView;
    }

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    protected void initView() {
        titles = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getContext());
        searchAdapter = new SearchAdapter(getContext(), titles, 1);

        // The tag request completes later, while the stored history is read and shown straight
        // away.
        loadSearchWords();
        getSearchHistory();
    }

    @Override
    protected void initListener() {
        // Posts the tapped history text under the same "SearchView" tag that the suggestion tags
        // use.
        searchAdapter.setOnItemClick((view, position) -> {
            EventBus.getDefault().post(titles.get(position), "SearchView");
        });
    }

    @Override
    protected void initAdapter() {
        listHistoryView.setHasFixedSize(true);
        listHistoryView.setLayoutManager(linearLayoutManager);
        listHistoryView.setAdapter(searchAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so bus events reach this fragment only
        // while its view exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载搜索词
     */
    private void loadSearchWords() {
        getSearchWords = apiWork.getApiWork().getSearchWords();
        getSearchWords.enqueue(new Callback<SearchWordsBean>() {
            @Override
            public void onResponse(Call<SearchWordsBean> call, Response<SearchWordsBean> response) {
                if (response.isSuccessful()) {
                    SearchWordsBean searchWordsBean = response.body();
                    // Only code 1200 fills the tags; otherwise the body's message is shown and the
                    // tag area stays empty.
                    if (searchWordsBean.getCode() == 1200) {
                        fillAutoSpacingLayout(searchWordsBean.getData());
                    } else {
                        showMsg(listHistoryView, searchWordsBean.getMessage());
                    }
                } else {
                    showError(listHistoryView);
                }
            }

            @Override
            public void onFailure(Call<SearchWordsBean> call, Throwable t) {
                showError(listHistoryView);
            }
        });
    }

    /**
     * 将搜索词语添加到当前视图布局
     *
     * @param tags 关键字组
     */
    private void fillAutoSpacingLayout(List<String> tags) {
        // Builds one TextView per word, in list order, and adds each after any children already in
        // rootFlowTags.
        for (String text : tags) {
            TextView textView = buildLabel(text);
            rootFlowTags.addView(textView);

            textView.setOnClickListener(v -> {
                // Posts the label's text at click time, which is the word it was built with.
                EventBus.getDefault().post(textView.getText().toString(), "SearchView");
            });
        }
    }

    /**
     * 生成一个Tag视图
     *
     * @param text 标签名称
     * @return 生成的标签视图
     */
    private TextView buildLabel(String text) {
        // Each label gets the same color, 14sp text, dimen-based padding and label_bg background,
        // so all tags look alike.
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_tags_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.space_2BU),
                getContext().getResources().getDimensionPixelSize(R.dimen.space_6),
                getContext().getResources().getDimensionPixelSize(R.dimen.space_2BU),
                getContext().getResources().getDimensionPixelSize(R.dimen.space_6));
        textView.setBackgroundResource(R.drawable.label_bg);
        return textView;
    }

    /**
     * 获取并显示当前的搜索历史记录
     */
    void getSearchHistory() {
        // A missing key yields an empty list, which hides the history section; otherwise titles is
        // replaced with the stored list and the section is shown.
        List<String> list = Hawk.get("SearchHistory", new ArrayList<>());
        if (!list.isEmpty()) {
            titles.clear();
            titles.addAll(list);
            searchAdapter.notifyDataSetChanged();
            rootHistoryView.setVisibility(View.VISIBLE);
        } else rootHistoryView.setVisibility(View.GONE);
    }

    /**
     * 更新搜索历史
     *
     * @param name 搜索的关键字
     */
    @Subscriber(tag = "UpdSearchHistory")
    void updSearchHistory(String name) {
        // Inserts at the top of the visible list only, without writing storage. The size check
        // after the insert is always true, so the section always becomes visible.
        titles.add(0, name);
        searchAdapter.notifyDataSetChanged();
        if (titles.size() > 0) rootHistoryView.setVisibility(View.VISIBLE);
    }

    /**
     * 删除某个项的搜索历史
     * @param pos 删除对象的位置索引
     */
    @Subscriber(tag = "DelHistory")
    void delHistory(int pos) {
        // Removes pos from the stored list when it has entries and saves it back, then removes the
        // same position from titles. pos must be a valid index of titles, or remove throws.
        List<String> list = Hawk.get("SearchHistory", new ArrayList<>());
        if (list.size() > 0) {
            list.remove(pos);
        }

        Hawk.put("SearchHistory", list);
        titles.remove(pos);
        searchAdapter.notifyDataSetChanged();
        // Hides the section once the last row is gone, matching what getSearchHistory does for an
        // empty store.
        if (titles.size() == 0) rootHistoryView.setVisibility(View.GONE);
    }
}
