/*
 * Each addLove call adds its own TextView heart and centres it on the point. One property
 * animation then lifts it by three of its heights while it grows from 0.6 to 1.4 and fades out.
 * The end action removes the view, so finished hearts do not pile up as children.
 */
package com.lorlanor.cyvilio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Shows a heart at a point of this layout that floats up, grows and fades out, then is removed.
 */
public class LoveLikeLayout extends FrameLayout {

    private static final int[] COLORS = {0xFFFF4E6A, 0xFFFF7F50, 0xFFFFB6C1, 0xFFEE82EE, 0xFF3FB1F5};
    private final Random random = new Random();

    public LoveLikeLayout(Context context) {
        super(context);
    }

    public LoveLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLove(PointF pointF) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setShadowLayer(2, 0, 1, Color.argb(64, 0, 0, 0));
        // The heart is measured by hand before any layout pass, so the measured width and height
        // used to centre it below are already known.
        heart.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Centred on the point, tilted a little to one side.
        heart.setX(pointF.x - heart.getMeasuredWidth() / 2f);
        heart.setY(pointF.y - heart.getMeasuredHeight() / 2f);
        // nextInt(61) gives 0 to 60, so the tilt is -30 to 30 degrees.
        heart.setRotation(random.nextInt(61) - 30);
        heart.setScaleX(0.6f);
        heart.setScaleY(0.6f);
        // A heart measured 60 px tall moves up 180 px over the 1000 ms.
        heart.animate()
                .translationYBy(-3 * heart.getMeasuredHeight())
                .scaleX(1.4f)
                .scaleY(1.4f)
                .alpha(0f)
                .setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                });
    }
}
