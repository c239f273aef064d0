package com.lorlanor.cyvilio.widget;

import android.support.v4.widget.NestedScrollView;

/**
 * Calls hide() once the content has been scrolled down by more than HIDE_THRESHOLD px in a row and
 * show() once it has been scrolled back up by as much (or reaches the top).
 */
public abstract class NestedScrollViewScrollListerner implements NestedScrollView.OnScrollChangeListener {

    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int dy = scrollY - oldScrollY;
        if (scrollY == 0 && !controlsVisible) {
            show();
            controlsVisible = true;
            scrolledDistance = 0;
            return;
        }
        if (controlsVisible && scrolledDistance > HIDE_THRESHOLD) {
            hide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (!controlsVisible && scrolledDistance < -HIDE_THRESHOLD) {
            show();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void hide();

    public abstract void show();
}
