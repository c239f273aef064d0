package com.lorlanor.cyvilio.widget;

import android.view.View;

import java.util.Calendar;

/**
 * Click listener that drops a click coming within MIN_CLICK_DELAY_TIME of the last accepted one
 * (the same 500 ms rule as BaseActivity.onClick).
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
