/*
 * Hosts ClassifyFragment and AuthorClassifyFragment in a ViewPager, with a MagicIndicator tab bar
 * that follows it. initView fills titles and fragments in matching order. initAdapter hands both
 * lists to MessageFragmentAdapter and builds the indicator from titles. initListener mirrors pager
 * scrolling into the indicator, while tab taps move the pager. The close button finishes the host
 * activity and the search button opens SearchActivity.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.SearchActivity;
import com.lorlanor.cyvilio.adapter.MessageFragmentAdapter;
import com.lorlanor.cyvilio.util.Util;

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

public class FindMenuFragment extends BaseFragment {

    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.btnSearch)
    RelativeLayout btnSearch;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * titles[i] labels fragments[i], so both lists must keep the same length and order.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    MessageFragmentAdapter messageFragmentAdapter;

    public static FindMenuFragment newInstance() {
        return new FindMenuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_menu_find, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    protected void initView() {
        // Passes viewState and the result of StatusBarLightMode for this activity to the status
        // bar helper.
        Util.StatusBarBgLightMode(getActivity(), viewState, Util.StatusBarLightMode(getActivity()));
        titles.add("分类");
        titles.add("作者");
        fragments.add(ClassifyFragment.newInstance());
        fragments.add(AuthorClassifyFragment.newInstance());
    }

    @Override
    protected void initListener() {
        // Both buttons use this fragment as their listener; onNoDoubleClick below switches on
        // their ids.
        btnClose.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        // Forwards every pager callback to the indicator, so the tab highlight follows swipes as
        // well as taps.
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
        // The child fragment manager makes the pages children of this fragment.
        messageFragmentAdapter = new MessageFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(messageFragmentAdapter);
        initIndicator();
    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                getActivity().finish();
                // 0 gives the activity being revealed no enter animation, while the finishing one
                // plays activity_exit.
                getActivity().overridePendingTransition(0, R.anim.activity_exit);
                break;
            case R.id.btnSearch:
                startActivity(SearchActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8f);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // No tabs when titles is null.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                int space = (int) context.getResources().getDimension(R.dimen.space_8BU);
                // Tabs split the space_8BU width evenly: with two titles, each tab gets half of
                // it.
                simplePagerTitleView.setWidth(space / titles.size());
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.selector_un_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.selector_color));
                simplePagerTitleView.setTextSize(18);
                // Tapping a tab selects the page at the same index.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact-width line, 1 dp below its default position, in a single color.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                List<String> colorList = new ArrayList<>();
                colorList.add("#636364");
                indicator.setColorList(colorList);
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }
}
