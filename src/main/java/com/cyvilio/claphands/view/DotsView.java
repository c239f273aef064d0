/*
 * Draws a burst of two seven-dot rings whose radius grows along an ease-out curve while dot size
 * and alpha fall to zero over the final 30 % of progress. Animators drive it through
 * DOTS_PROGRESS, which forwards to setCurrentProgress; that sets both paints' alpha and
 * invalidates, and onDraw recomputes every position and size from currentProgress, the view size,
 * maxDotSize and randomOffsetAngle. Of the three setters, only setColors redraws.
 */
package com.cyvilio.claphands.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * A burst of dots around the centre, driven by the progress 0..1: an outer and an inner ring of
 * DOTS_COUNT dots move out from the centre, and in the last 30 % they shrink and fade out. Outer
 * and inner dots take the two colours in turn.
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    /**
     * Integer division: 360 / 7 is 51, so the outer dots sit at 0, 51, ..., 306 degrees plus the
     * offset.
     */
    private static final int OUTER_DOTS_POSITION_ANGLE = 360 / DOTS_COUNT;

    public static final Property<DotsView, Float> DOTS_PROGRESS = new Property<DotsView, Float>(Float.class, "dotsProgress") {
        @Override
        public Float get(DotsView object) {
            return object.getCurrentProgress();
        }

        @Override
        public void set(DotsView object, Float value) {
            object.setCurrentProgress(value);
        }
    };

    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxDotSize = 3;
    private int randomOffsetAngle;
    private float currentProgress;

    public DotsView(Context context) {
        super(context);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int primaryColor, int secondaryColor) {
        // Paint.setColor replaces the alpha as well, so a fade in progress returns to the colours'
        // own alpha until the next setCurrentProgress.
        primaryPaint.setColor(primaryColor);
        secondaryPaint.setColor(secondaryColor);
        invalidate();
    }

    public void setMaxDotSize(int maxDotSize) {
        this.maxDotSize = maxDotSize;
    }

    //整体旋转的角度（度）
    public void setRandomOffsetAngle(int randomOffsetAngle) {
        this.randomOffsetAngle = randomOffsetAngle;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        // Fades out over the last 30 %.
        int alpha = currentProgress < 0.7f ? 255 : (int) (255 * (1f - (currentProgress - 0.7f) / 0.3f));
        // Progress 0.85 gives 255 × (1 − 0.15 / 0.3) = 127; at 1.2 the formula gives about −170,
        // which the clamp turns into 0.
        alpha = Math.max(0, Math.min(255, alpha));
        primaryPaint.setAlpha(alpha);
        secondaryPaint.setAlpha(alpha);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // A 100 × 100 view with maxDotSize 3 gives 50 − 6 = 44, so a full-size outer dot stays
        // inside the view.
        float maxRadius = Math.min(centerX, centerY) - maxDotSize * 2;
        // The rings move out fast at first and slow down (ease out).
        float move = 1f - (1f - currentProgress) * (1f - currentProgress);
        float outerRadius = maxRadius * move;
        float innerRadius = maxRadius * 0.7f * move;
        // Same 0.7..1 ramp as the alpha: at 0.85, with maxDotSize 3, the outer dots have radius
        // 1.5.
        float dotSize = currentProgress < 0.7f ? maxDotSize : maxDotSize * (1f - (currentProgress - 0.7f) / 0.3f);
        // At progress 1 and beyond the size is zero or negative, so nothing is drawn.
        if (dotSize <= 0) {
            return;
        }
        for (int i = 0; i < DOTS_COUNT; i++) {
            double outerAngle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE + randomOffsetAngle);
            // Stepping back half a step (25.5 degrees) places each inner dot between two outer
            // dots.
            double innerAngle = outerAngle - Math.toRadians(OUTER_DOTS_POSITION_ANGLE / 2f);
            canvas.drawCircle(centerX + (float) (outerRadius * Math.cos(outerAngle)),
                    centerY + (float) (outerRadius * Math.sin(outerAngle)), dotSize,
                    i % 2 == 0 ? primaryPaint : secondaryPaint);
            canvas.drawCircle(centerX + (float) (innerRadius * Math.cos(innerAngle)),
                    centerY + (float) (innerRadius * Math.sin(innerAngle)), dotSize * 0.7f,
                    i % 2 == 0 ? secondaryPaint : primaryPaint);
        }
    }
}
