/*
 * Draws three copies of one shape in a row and lifts each in turn. The constructor reads the
 * attributes, paints src once into a size-by-size bitmap that backs the paint's shader, and builds
 * the shape's outline once in path. updateAnimation starts a looping ValueAnimator when the view
 * is attached and shown, and cancels it when either check fails; it re-checks on attach, detach
 * and visibility changes. Each tick stores the animated value in fraction and redraws, and onDraw
 * derives every position from fraction alone.
 */
package org.zalrenia.bpb;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: three shapes that bounce one after the other.
 * Attributes (R.styleable.BounceProgressBar): shape (circle 0, heart 1, original 2, pentagon 3,
 * rhombus 4), singleSrcSize (size of one shape), speed (ms of one bounce), src (fills the shapes;
 * "original" draws it as it is). Without src the shapes are filled with DEFAULT_COLOR.
 */
public class BounceProgressBar extends View {

    private static final int SHAPE_CIRCLE = 0;
    private static final int SHAPE_HEART = 1;
    private static final int SHAPE_ORIGINAL = 2;
    private static final int SHAPE_PENTAGON = 3;
    private static final int SHAPE_RHOMBUS = 4;
    /**
     * Measure and draw both take the row as COUNT shapes with a one-shape gap between them,
     * COUNT*size*2 - size: size 30 gives 150 px.
     */
    private static final int COUNT = 3;
    private static final int DEFAULT_COLOR = 0xFF3FB1F5;

    private final int shape;
    private final int size;
    private final int speed;
    private final Drawable src;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap srcBitmap;
    private ValueAnimator animator;
    private float fraction;

    public BounceProgressBar(Context context) {
        this(context, null);
    }

    public BounceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BounceProgressBar);
        shape = a.getInt(R.styleable.BounceProgressBar_shape, SHAPE_CIRCLE);
        // The default size is 10 dp, for example 30 px at density 3.
        size = a.getDimensionPixelSize(R.styleable.BounceProgressBar_singleSrcSize,
                (int) (10 * getResources().getDisplayMetrics().density));
        // The animator period is twice speed, and a shape is up only in the first half of it. With
        // the default 600, one bounce takes 600 ms and is followed by 600 ms at rest. The floor of
        // 1 keeps the duration positive.
        speed = Math.max(1, a.getInt(R.styleable.BounceProgressBar_speed, 600));
        src = a.getDrawable(R.styleable.BounceProgressBar_src);
        a.recycle();
        paint.setColor(DEFAULT_COLOR);
        if (src != null && size > 0) {
            srcBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            src.setBounds(0, 0, size, size);
            src.draw(new Canvas(srcBitmap));
            // CLAMP with the bitmap at 0,0 matches the path's 0..size box. Since onDraw translates
            // the canvas for each shape, the texture moves with each copy.
            paint.setShader(new BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        makePath();
    }

    //宽：三个形状加间隔；高：留出弹跳的高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height holds three shapes: with size 30 and no padding the view is 90 px tall,
        // leaving onDraw 60 px to bounce through.
        setMeasuredDimension(resolveSize(COUNT * size * 2 - size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size * 3 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row on the full width; for example, width 200 and a row of 150 give left 25.
        float left = (getWidth() - (COUNT * size * 2 - size)) / 2f;
        float bottom = getHeight() - getPaddingBottom() - size;
        // The shapes bounce through whatever height is left above them.
        float jump = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom() - size);
        for (int i = 0; i < COUNT; i++) {
            // Each shape starts its bounce a sixth of a period after the one before.
            float phase = (fraction + 1f - i / 6f) % 1f;
            // sin(2π·phase) over the first half rises from 0 to 1 at phase 0.25 and falls back to
            // 0; phase 0.1 gives about 0.59 of the jump.
            float up = phase < 0.5f ? (float) Math.sin(Math.PI * phase * 2) : 0f;
            canvas.save();
            canvas.translate(left + i * size * 2, bottom - up * jump);
            // SHAPE_ORIGINAL without src falls back to the path, which makePath builds as the
            // default circle for that shape.
            if (shape == SHAPE_ORIGINAL && srcBitmap != null) {
                canvas.drawBitmap(srcBitmap, 0, 0, null);
            } else {
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    //只在显示时运行动画
    private void updateAnimation() {
        boolean run = isAttachedToWindow() && isShown();
        if (run && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(speed * 2);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else if (!run && animator != null) {
            animator.cancel();
            // Set to null so that the next start builds a fresh animator.
            animator = null;
        }
    }

    //一个形状的轮廓，位于 (0,0)-(size,size)
    private void makePath() {
        float r = size / 2f;
        switch (shape) {
            case SHAPE_HEART:
                path.moveTo(r, size * 0.95f);
                path.cubicTo(-size * 0.3f, size * 0.35f, size * 0.25f, -size * 0.2f, r, size * 0.25f);
                path.cubicTo(size * 0.75f, -size * 0.2f, size * 1.3f, size * 0.35f, r, size * 0.95f);
                path.close();
                break;
            case SHAPE_PENTAGON:
                for (int i = 0; i < 5; i++) {
                    // Starting at -90 degrees puts the first vertex at the top centre, (r, 0),
                    // with the other vertices 72 degrees apart.
                    double angle = Math.toRadians(-90 + i * 72);
                    float x = r + (float) (r * Math.cos(angle));
                    float y = r + (float) (r * Math.sin(angle));
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                path.close();
                break;
            case SHAPE_RHOMBUS:
                path.moveTo(r, 0);
                path.lineTo(size, r);
                path.lineTo(r, size);
                path.lineTo(0, r);
                path.close();
                break;
            default:
                path.addCircle(r, r, r, Path.Direction.CW);
                break;
        }
    }
}
