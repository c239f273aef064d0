/*
 * Shows the tags found by a search as tappable labels in a flow layout, or a "no results" panel
 * when there are none. The first list arrives through the fragment arguments in initView, and
 * later lists arrive as "SearchTag" events. searchTag stores the beans, builds the label texts in
 * the same order and hands them to fillAutoSpacingLayout. Each label's click handler reads back
 * the bean at its own position and opens TagsActivity with that tag's id and name.
 */
package com.lorlanor.cyvilio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.TagsActivity;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.SearchListBean;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchTagFragment extends BaseFragment {
    @BindView(R.id.rootFlowTags)
    FlowLayout rootFlowTags;
    @BindView(R.id.rootNoData)
    LinearLayout rootNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Latest search result, kept so a label's click handler can look up the bean at the label's
     * position when it is tapped.
     */
    List<SearchListBean.DataBean.ByTagBean> byTagBeens;
    /**
     * Label texts built from byTagBeens in the same order, so index i here and in byTagBeens
     * describe the same tag; cleared on every new result.
     */
    List<String> titles;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_search_tags, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        // Sticky registration means a "SearchTag" event posted before this view existed is still
        // delivered; onDestroyView unregisters it.
        EventBus.getDefault().registerSticky(this);
        return baseView;
    }

    public static SearchTagFragment newInstance(Bundle bundle) {
        SearchTagFragment searchTagFragment = new SearchTagFragment();
        searchTagFragment.setArguments(bundle);
        return searchTagFragment;
    }

    @Override
    protected void initView() {
        titles = new ArrayList<>();
        // The first result comes from the arguments under "SearchTag", so titles must be created
        // just before this call.
        searchTag(getArguments().getParcelableArrayList("SearchTag"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View v) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void fillAutoSpacingLayout(List<String> strList) {
        for (int i = 0; i < strList.size(); i++) {
            TextView textView = buildLabel(strList.get(i));
            rootFlowTags.addView(textView);
            // Copied into a final local so each lambda keeps its own position: the third label
            // reads byTagBeens.get(2), not the loop's last value.
            final int index = i;
            textView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                ArticleListBean.DataBean.ListBean.TagListBean tagBean = new ArticleListBean.DataBean.ListBean.TagListBean();
                tagBean.setId(byTagBeens.get(index).getId());
                tagBean.setName(byTagBeens.get(index).getName());
                // TagsActivity gets only the id and name, packed into a fresh TagListBean under
                // the key "TageBean".
                bundle.putParcelable("TageBean", tagBean);
                startActivity(TagsActivity.class, bundle, 1);
            });
        }
    }

    private TextView buildLabel(String tag) {
        TextView label = new TextView(getContext());
        label.setText(tag);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_tags_color));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.space_2BU),
                getContext().getResources().getDimensionPixelSize(R.dimen.space_BU),
                getContext().getResources().getDimensionPixelSize(R.dimen.space_2BU),
                getContext().getResources().getDimensionPixelSize(R.dimen.space_BU));
        label.setBackgroundResource(R.drawable.label_bg);

        return label;
    }

    @Subscriber(tag = "SearchTag")
    void searchTag(List<SearchListBean.DataBean.ByTagBean> byTagBeens) {
        // Replaces the stored list before labels are rebuilt, so old click handlers are never
        // mixed with a new list.
        this.byTagBeens = byTagBeens;
        titles.clear();
        // On an empty result the old labels are not removed; they are only hidden behind the
        // no-data panel.
        if (byTagBeens.size() == 0) {
            tvNoData.setText("没有搜索到相关标签");
            rootNoData.setVisibility(View.VISIBLE);
            rootFlowTags.setVisibility(View.GONE);
        } else {
            // Clears labels from a previous result so a repeated event does not append duplicates.
            if (rootFlowTags.getChildCount() > 0) {
                rootFlowTags.removeAllViews();
            }
            for (SearchListBean.DataBean.ByTagBean byTagBean : byTagBeens) {
                titles.add(byTagBean.getName());
            }
            fillAutoSpacingLayout(titles);
            rootNoData.setVisibility(View.GONE);
            rootFlowTags.setVisibility(View.VISIBLE);
        }
    }

}
