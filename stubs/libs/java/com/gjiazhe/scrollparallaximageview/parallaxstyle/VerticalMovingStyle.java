// Stand-in for ScrollParallaxImageView's VerticalMovingStyle, written for this project because no
// registry serves the library. With scaleType centerCrop, when the scaled image is taller than the
// view, the image slides vertically with the view's position on screen: its top shows near the
// top of the screen and its bottom near the bottom.
package com.gjiazhe.scrollparallaximageview.parallaxstyle;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;

public class VerticalMovingStyle implements ScrollParallaxImageView.ParallaxStyle {

    @Override
    public void transform(ScrollParallaxImageView view, Canvas canvas, int x, int y) {
        Drawable d = view.getDrawable();
        int vw = view.getWidth(), vh = view.getHeight();
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        if (view.getScaleType() != ImageView.ScaleType.CENTER_CROP || vw <= 0 || vh <= 0 || dw <= 0 || dh <= 0) {
            return;
        }
        float scale = Math.max((float) vw / dw, (float) vh / dh);
        float extra = dh * scale - vh;
        if (extra <= 0) {
            return;
        }
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        // -0.5 when the view's centre is at the top of the screen, 0.5 at the bottom
        float fraction = (y + vh / 2f) / screenHeight - 0.5f;
        fraction = Math.max(-0.5f, Math.min(0.5f, fraction));
        canvas.translate(0, -fraction * extra);
    }
}
