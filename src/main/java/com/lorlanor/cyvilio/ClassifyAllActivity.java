/*
 * A screen that shows every album from the "ClassifyList" parcelable list in the launching intent,
 * laid out as a two-column grid. initView builds the adapter and the layout manager, which
 * initListener and initAdapter then use; BaseActivity.onCreate calls them in that order. Tapping
 * an item packs it as "SpecialBean" into a bundle and opens one of two detail screens with the
 * right-slide animation. The back button closes the screen.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.adapter.ClassifyAllAdapter;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.SpacesItemDecoration;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 专辑所有folder
 */

public class ClassifyAllActivity extends BaseNoShareSwipeBackActivity {
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.listContent)
    RecyclerView listContent;
    ClassifyAllAdapter classifyAllAdapter;
    GridLayoutManager gridLayoutManager;
    List<ThemeListBean.DataBean.ListBean> themesBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_all);
        ButterKnife.bind(this);
        // Registered as sticky before super.onCreate; the base class's onDestroy removes the
        // registration.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
    }

    @Override
    protected void initView() {
        tvTitle.setText("全部专辑");
        // The adapter and the click handler both index this same list, so a position always maps
        // to the item that was shown.
        themesBeanList = getIntent().getParcelableArrayListExtra("ClassifyList");
        classifyAllAdapter = new ClassifyAllAdapter(this, themesBeanList);
        // The second argument sets the grid to two columns.
        gridLayoutManager = new GridLayoutManager(this, 2);
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        classifyAllAdapter.setOnItemClick((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("SpecialBean", themesBeanList.get(position));
            // The target depends on the clicked item's type. Type 1 opens SpecialActivity and any
            // other value opens SpecialVideoActivity.
            if (themesBeanList.get(position).getType() == 1) {
                // Passing flag 1 selects the slide-in-from-right transition in the base class.
                startActivity(SpecialActivity.class, bundle, 1);
            } else {
                startActivity(SpecialVideoActivity.class, bundle, 1);
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Lets the list skip re-measuring itself when item contents change.
        listContent.setHasFixedSize(true);
        listContent.setLayoutManager(gridLayoutManager);
        listContent.addItemDecoration(new SpacesItemDecoration(this.getResources().getDimensionPixelSize(R.dimen.space_1_5BU), 1));
        listContent.setAdapter(classifyAllAdapter);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            // Only the back button is handled; grid item taps go through the adapter's own
            // listener.
            case R.id.btnBack://返回
                finish();
                break;
        }
    }
}
