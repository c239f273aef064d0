/*
 * Types text into the view one character at a time. printString appends a space, copies the string
 * into a char array and starts a 650 ms ValueAnimator from 0 to 1. Each frame then shows the
 * leading count characters of that array.
 */
package com.lorlanor.cyvilio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字打印效果的ValueAnimatior 实现效果
 */
public class PrintTextView extends TextView {

    private int DURATION = 650;//毫秒 动画持续时间

    public PrintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PrintTextView(Context context) {
        this(context, null);
    }

    public PrintTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 打印输入文字
     */
    public void printString(String content) {
        final String text = content + " ";
        if (!TextUtils.isEmpty(text)) {
            final int lenght = text.length();
            final char[] chars = new char[text.length()];
            for (int i = 0; i < text.length(); i++) {
                chars[i] = text.charAt(i);
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float slop = (float) lenght / DURATION;
                    // slop times DURATION cancels out, so count is about fraction × length; "hi"
                    // becomes 3 chars, and at fraction 0.5 it shows (int) 1.5 = 1 of them.
                    int count = (int) ((float) animation.getAnimatedValue() * slop * DURATION);
                    PrintTextView.this.setText(chars, 0, count);
                }
            });
            animator.setDuration(DURATION);
            animator.start();
        }
    }
}
