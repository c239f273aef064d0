/*
 * A screen that shows the app's title and its current version name, with a back button that closes
 * it. Its content view is set and its views are bound before super.onCreate runs, because
 * BaseActivity.onCreate calls initView and initListener, which use those views.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.util.Util;

/**
 * 关于我们
 */

public class AboutActivity extends BaseNoShareSwipeBackActivity {
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
        // Applies the same scroll direction value as the other screens that share this base class.
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        tvTitle.setText("关于童yan");
        // The shown text is "version " followed by whatever Util.versionName returns for this
        // context.
        tvVersion.setText("version " + Util.versionName(this));
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {
        // The back button is the only view given a listener, so any click that passes the debounce
        // closes the screen.
        finish();
    }
}
