/*
 * Shows scrolling comment lines as TextViews added to this FrameLayout and animated across it. One
 * Runnable posted on a Handler drives the loop: init() resets and starts it, each run adds one
 * view and posts itself again, and setStop(true) removes the pending run, cancels animations and
 * drops all views. The stop flag, index and itemDuration are shared by these paths, so
 * setSentenceList() must come before init() to take effect.
 */
package com.lorlanor.cyvilio.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanor.cyvilio.domain.Barrage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 评论弹幕。init(duration) runs the sentences as "nickname：content" lines from right to left, one
 * every duration/count/2 ms in one of LANES random lanes, each crossing in duration/count ms, and
 * starts over after the last one until setStop(true).
 */
public class BarrageView extends FrameLayout {

    private static final int LANES = 3;
    private List<Barrage> sentenceList = new ArrayList<>();
    private boolean stop = true;
    private int index;
    private int itemDuration;
    private final Handler handler = new Handler();
    private final Random random = new Random();
    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            if (stop || sentenceList.isEmpty()) {
                return;
            }
            show(sentenceList.get(index));
            // The modulo wraps back to the first sentence after the last; the next run comes half
            // an item duration later, so about two lines cross at a time.
            index = (index + 1) % sentenceList.size();
            handler.postDelayed(this, itemDuration / 2);
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSentenceList(List<Barrage> sentenceList) {
        this.sentenceList = sentenceList;
    }

    public void init(int duration) {
        // Stopping first clears any earlier loop and its views, so calling init again never runs
        // two loops.
        setStop(true);
        if (sentenceList.isEmpty()) {
            return;
        }
        stop = false;
        index = 0;
        // E.g. 30000 ms over 10 sentences gives 3000 ms per crossing and a new line every 1500 ms;
        // integer division gives 0 when there are more sentences than milliseconds.
        itemDuration = duration / sentenceList.size();
        handler.post(showNext);
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        if (stop) {
            handler.removeCallbacks(showNext);
            // Cancelled animations skip their end actions, so the views are removed here instead.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).animate().cancel();
            }
            removeAllViews();
        }
    }

    private void show(Barrage barrage) {
        final TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(2, 1, 1, Color.argb(128, 0, 0, 0));
        textView.setText(barrage.getNickname() + "：" + barrage.getContent());
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Lanes split the height in three, e.g. 300 px gives tops at 0, 100 and 200; before layout
        // the text's own height is used.
        int laneHeight = getHeight() > 0 ? getHeight() / LANES : textView.getMeasuredHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = random.nextInt(LANES) * laneHeight;
        addView(textView, lp);
        // Going from the view's width to minus the text width moves each line fully in from the
        // right edge and fully out past the left.
        textView.setTranslationX(getWidth());
        textView.animate()
                .translationX(-textView.getMeasuredWidth())
                .setDuration(itemDuration)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(textView);
                    }
                });
    }
}
