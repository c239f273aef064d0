/*
 * Hosts two child pages, a notice list and a message list, in a ViewPager with a tab-style title
 * indicator above it. initView fills the titles and fragments lists in matching order, initAdapter
 * hands both lists to the pager adapter and builds the indicator, and initListener keeps pager and
 * indicator in step. Page-change events flow from pager to indicator, and title taps flow back
 * from indicator to pager. Close and search buttons either finish the host activity or open the
 * search screen.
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

public class MessageMenuFragment extends BaseFragment {


    /**
     * Created in initAdapter from the fragments and titles lists filled in initView.
     */
    MessageFragmentAdapter messageFragmentAdapter;


    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnSearch)
    RelativeLayout btnSearch;
    /**
     * titles and fragments are parallel: the title at index i labels the fragment at index i, so
     * both must grow together.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_menu_message, container, false);
        unbinder = ButterKnife.bind(this, baseView);
        return baseView;
    }

    public static MessageMenuFragment newInstance() {
        return new MessageMenuFragment();
    }

    @Override
    protected void initView() {
        // Applies the status-bar light mode to the viewState strip at the top of this layout.
        Util.StatusBarBgLightMode(getActivity(), viewState, Util.StatusBarLightMode(getActivity()));
        titles.add("通知");
        titles.add("消息");
        // Added in the same order as the titles, so position 0 is NoticeFragment and position 1 is
        // MessageFragment.
        fragments.add(NoticeFragment.newInstance());
        fragments.add(MessageFragment.newInstance());
    }

    @Override
    protected void initListener() {
        // The ids of both buttons are handled by the switch in onNoDoubleClick.
        btnClose.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        // Forwards every pager event to the indicator so its line and title colours follow swipes;
        // without this the indicator would stay on its first tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        messageFragmentAdapter = new MessageFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(messageFragmentAdapter);
        // The indicator is built after the adapter is set, once titles is already filled.
        initIndicator();
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                // Closes the host activity; overridePendingTransition with 0 gives no enter
                // animation and plays activity_exit for the leaving screen.
                getActivity().finish();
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

    //标题指示器
    void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.8 lets the navigator scroll the selected title toward the right side when
        // titles overflow.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the titles list, so tabs and pager pages agree only while
                // titles and fragments have the same size.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each title gets an equal share of the space_8BU width (getDimension is already in
                // pixels). With two titles each gets half, truncated to an int.
                simplePagerTitleView.setWidth((int) context.getResources().getDimension(R.dimen.space_8BU) / titles.size());
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.selector_un_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.selector_color));
                simplePagerTitleView.setTextSize(18);
                // Tapping a title moves the pager, which then reports back to the indicator
                // through the page-change listener.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline its own fixed width instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                List<String> colorList = new ArrayList<>();
                colorList.add("#636364");
                // A single colour is given, so every tab's line uses the same colour.
                indicator.setColorList(colorList);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }
}
