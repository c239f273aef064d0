/*
 * Shows two tabbed pages in a ViewPager, each with a clickable title in a MagicIndicator strip
 * above it. initView fills two parallel lists, one of fragments and one of titles. initAdapter
 * hands both lists to the pager adapter and then builds the indicator from the titles.
 * initListener forwards pager movement to the indicator, and each title's click moves the pager,
 * so the two stay in step in both directions. The back button finishes the activity through the
 * no-double-click handler.
 */
package com.lorlanor.cyvilio;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.MessageFragmentAdapter;
import com.lorlanor.cyvilio.fragment.MessageFragment;
import com.lorlanor.cyvilio.fragment.NoticeFragment;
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

public class MessageActivity extends BaseNoShareSwipeBackActivity {
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vpMessageView)
    ViewPager vpMessageView;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    /**
     * The pager reads this list by index and the indicator reads titles by index, so both lists
     * must keep the same length and order.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    MessageFragmentAdapter messageFragmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already set whatever the base class does in its own onCreate.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
    }


    @Override
    protected void initView() {
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        Util.StatusBarLightMode(this,Util.StatusBarLightMode(this));

        tvTitle.setText("我的消息");

        // Entries go in pairs and in order: index 0 is MessageFragment titled 消息 and index 1 is
        // NoticeFragment titled 通知. Adding a page means appending to both lists at the same
        // position.
        fragments.add(MessageFragment.newInstance());
        fragments.add(NoticeFragment.newInstance());

        titles.add("消息");
        titles.add("通知");
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, and the click lands in onNoDoubleClick below.
        btnBack.setOnClickListener(this);

        // Relays every scroll, selection and scroll-state change from the pager to the indicator,
        // so the highlighted title follows swipes.
        vpMessageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The adapter is built from the fragments and titles lists that initView fills. The
        // indicator is built only after the adapter is attached to the pager.
        messageFragmentAdapter = new MessageFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vpMessageView.setAdapter(messageFragmentAdapter);

        initIndicator();
    }

    @Override
    protected void onNoDoubleClick(View view) {
        // Only the back button is handled, so any other view routed here does nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * 初始化指标
     */
    void initIndicator() {
        // Builds a navigator whose tab count, title views and underline come from the anonymous
        // adapter, then attaches it to magicIndicator as the last step.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, and a null list yields zero tabs instead of a
                // crash.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each title is half the screen width, so two titles fill one row. For example, a
                // 1080 px wide screen gives 540 px per title, and a third title would run past the
                // screen edge.
                simplePagerTitleView.setWidth(Util.getScreenSize(MessageActivity.this)[0] / 2);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MessageActivity.this, R.color.txtMainShareColor));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MessageActivity.this, R.color.mainBlue));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each click selects that title's own
                        // page. The page-change listener then moves the indicator.
                        vpMessageView.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The 3 dp offset is converted to pixels for the device density. The colour list
                // holds a single entry, so every tab's line uses that one colour.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                List<String> colors = new ArrayList<>();
                colors.add("#FF63D2F8");
                indicator.setColorList(colors);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }
}
