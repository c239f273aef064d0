/*
 * Scales and fades ViewPager pages by their distance from the centre. position is clamped to [-1,
 * 1] and turned into a closeness factor 1 - |position|, which maps linearly to scale 0.8–1.0 and
 * alpha 0.4–1.0.
 */
package com.lorlanor.cyvilio.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpager的动画效果
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;

    public static final float MAX_ALPHA = 1.0f;
    public static final float MIN_ALPHA = 0.4f;

    @Override
    public void transformPage(View page, float position) {
        // Clamping keeps the factor within 0..1, so far off-screen pages stay at minimum scale and
        // alpha.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // 如果 posion 是负数，则图片正在向左滑出用户视野
        // 如果 posion 是正数，则图片正在向右滑入用户视野
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = MAX_SCALE - MIN_SCALE;
        // Example: position 0.5 gives factor 0.5, scale 0.9 and alpha 0.7.
        float scaleValue = MIN_SCALE + tempScale * slope;
        float tempAlpha = MIN_ALPHA + tempScale * ((MAX_ALPHA - MIN_ALPHA) / 1.0f);

        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        page.setAlpha(tempAlpha);
    }
}
