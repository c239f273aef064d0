/*
 * Hosts a two-page search result screen: an article list and a tag list, switched by swiping or by
 * tapping a tab title. initView fills the parallel titles and fragments lists, and initAdapter
 * needs both lists filled before it runs. initAdapter then gives the lists to the pager adapter
 * and builds the indicator from the same titles. The pager listener pushes scroll and selection
 * events into the indicator, and each tab title's click moves the pager. This keeps the two views
 * in step in both directions.
 */
package com.lorlanor.cyvilio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.adapter.MessageFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SearchViewFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Tab titles; position i names the page at position i in fragments, so the two lists must be
     * changed together.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Child pages in tab order: the article search list first, then the tag search list.
     */
    List<Fragment> fragments = new ArrayList<>();
    MessageFragmentAdapter messageFragmentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_search_view, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        return baseView;
    }

    public static SearchViewFragment newInstance(Bundle bundle) {
        SearchViewFragment searchViewFragment = new SearchViewFragment();
        searchViewFragment.setArguments(bundle);
        return searchViewFragment;
    }

    @Override
    protected void initView() {
        titles.add("文章");
        titles.add("标签");
        // Both pages receive the same arguments bundle, so the tag page reads its initial
        // "SearchTag" list from the bundle passed to this fragment.
        fragments.add(SearchListFragment.newInstance(getArguments()));
        fragments.add(SearchTagFragment.newInstance(getArguments()));
    }

    @Override
    protected void initListener() {
        // Forwards every pager callback unchanged so the indicator line slides with a swipe, not
        // only after a page settles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    @Override
    protected void initAdapter() {
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        messageFragmentAdapter = new MessageFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(messageFragmentAdapter);
        initIndicator();
    }

    @Override
    protected void onNoDoubleClick(View v) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when titles is null, so the navigator builds no tabs instead of
                // failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Splits the space_8BU width evenly among the tabs; with the two titles here, each
                // tab is half of that width. The division uses ints, so any remainder pixel is
                // dropped.
                simplePagerTitleView.setWidth(((int) context.getResources().getDimension(R.dimen.space_8BU)) / titles.size());
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.selector_un_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.selector_color));
                simplePagerTitleView.setTextSize(18);
                // Tapping a tab moves the pager, and the pager listener above then updates the
                // indicator, so both inputs end in the same state.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at a fixed width rather than stretching to the
                // title. The line is lifted 1dp, converted to pixels for this screen, and drawn in
                // one colour.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                List<String> colorList = new ArrayList<>();
                colorList.add("#636364");
                indicator.setColorList(colorList);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }
}
