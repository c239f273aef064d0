/*
 * Shows the splash layout, then after one second opens MainActivity and closes itself.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.view.View;

/**
 * 启动页：显示一秒后进入首页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before leaving the splash screen.
     */
    private static final int SPLASH_TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        getWindow().getDecorView().postDelayed(() -> {
            // If the user left during the wait, the activity is already finishing and no new
            // screen is opened.
            if (!isFinishing()) {
                startActivity(MainActivity.class);
                finish();
            }
        }, SPLASH_TIME);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {

    }
}
