/*
 * Adds an edge-swipe close gesture to activities. dispatchTouchEvent hands each touch to a
 * SwipeBack helper first. The helper tracks a gesture that begins within 24 dp of an enabled edge
 * and moves the window's decor view with the finger once the motion passes touch slop. On release
 * it either slides the view off and finishes the activity or animates it back. SwipeBack keeps
 * edge, dragging and the down point between events, so it relies on seeing each gesture in order
 * from ACTION_DOWN. Events it claims never reach the views, which get one ACTION_CANCEL when the
 * drag starts.
 */
package com.lorlanor.cyvilio;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.anthony.ultimateswipetool.SwipeHelper;

/**
 * 可侧滑返回的activity基类（不带分享）。
 * setScrollDirection选择可拖动的边缘：1 左边缘向右拖，2 右边缘向左拖，4 顶部向下拖，8 底部向上拖（可相加）。
 */
public abstract class BaseNoShareSwipeBackActivity extends BaseActivity {
    private SwipeBack swipeBack = new SwipeBack(this);

    /**
     * A bit mask of the SwipeBack EDGE_ values, default EDGE_LEFT; 3 enables both side edges. It
     * is read on each ACTION_DOWN, so a change applies from the next gesture.
     */
    protected void setScrollDirection(int direction) {
        swipeBack.setDirection(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When onTouch returns true the short-circuit skips super, so the views never see that
        // event.
        return swipeBack.onTouch(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * Drags the window content from an enabled edge; past a third of the screen the activity
     * slides out and finishes, otherwise it springs back. Shared with BaseSwipeBackActivity.
     */
    static class SwipeBack {
        static final int EDGE_LEFT = 1;
        static final int EDGE_RIGHT = 2;
        static final int EDGE_TOP = 4;
        static final int EDGE_BOTTOM = 8;

        private final Activity activity;
        private int direction = EDGE_LEFT;
        private int edge;//当前拖动的边缘，0表示未跟踪
        private boolean dragging;
        private float downX, downY;

        SwipeBack(Activity activity) {
            this.activity = activity;
        }

        void setDirection(int direction) {
            this.direction = direction;
        }

        /**
         * @return true when the event belongs to a swipe-back drag and must not reach the views
         */
        boolean onTouch(MotionEvent ev) {
            View content = activity.getWindow().getDecorView();
            int width = content.getWidth();
            int height = content.getHeight();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    float edgeSize = 24 * activity.getResources().getDisplayMetrics().density;
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    dragging = false;
                    edge = 0;
                    // Edges are checked left, right, top, then bottom; in a corner the first
                    // enabled edge wins, and at most one is tracked. With density 3 the band is 72
                    // px.
                    if ((direction & EDGE_LEFT) != 0 && downX < edgeSize) {
                        edge = EDGE_LEFT;
                    } else if ((direction & EDGE_RIGHT) != 0 && downX > width - edgeSize) {
                        edge = EDGE_RIGHT;
                    } else if ((direction & EDGE_TOP) != 0 && downY < edgeSize) {
                        edge = EDGE_TOP;
                    } else if ((direction & EDGE_BOTTOM) != 0 && downY > height - edgeSize) {
                        edge = EDGE_BOTTOM;
                    }
                    // The down is never consumed, so taps and presses keep working on the views
                    // below.
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (edge == 0) {
                        return false;
                    }
                    float offset = offset(ev);
                    // Only motion toward the open direction counts, because offset() clamps the
                    // other way to 0; sliding along the edge never starts a drag.
                    if (!dragging && offset > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                        dragging = true;
                        // The views saw the down event; cancel their gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // superDispatchTouchEvent sends the copy into the view hierarchy without
                        // passing through dispatchTouchEvent again; the obtained copy is recycled
                        // after use.
                        activity.getWindow().superDispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (dragging) {
                        move(content, offset);
                    }
                    // Until slop is passed, moves go on to the views.
                    return dragging;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (!dragging) {
                        edge = 0;
                        return false;
                    }
                    boolean horizontal = edge == EDGE_LEFT || edge == EDGE_RIGHT;
                    float size = horizontal ? width : height;
                    // A cancelled gesture counts as offset 0 and always springs back.
                    float offset = ev.getActionMasked() == MotionEvent.ACTION_UP ? offset(ev) : 0;
                    float sign = edge == EDGE_LEFT || edge == EDGE_TOP ? 1 : -1;
                    String property = horizontal ? "translationX" : "translationY";
                    ObjectAnimator animator;
                    // Closing needs more than a third of the size along the drag axis: on a 1080
                    // px wide screen, a left-edge release past 360 px closes.
                    if (offset > size / 3) {
                        //滑出并关闭
                        animator = ObjectAnimator.ofFloat(content, property, sign * offset, sign * size);
                        animator.addListener(new SwipeHelper.AnimationEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                activity.finish();
                                // Zero transition resources suppress the window animation, since
                                // the content has already left the screen.
                                activity.overridePendingTransition(0, 0);
                            }
                        });
                    } else {
                        //回弹
                        animator = ObjectAnimator.ofFloat(content, property, sign * offset, 0);
                    }
                    animator.setDuration(200);
                    animator.start();
                    dragging = false;
                    edge = 0;
                    // The release is consumed; the views already got their cancel when the drag
                    // began.
                    return true;
                }
                default:
                    return dragging;
            }
        }

        /**
         * Distance moved toward the tracked edge's open direction, never negative. For a left edge
         * with the down at x 10, a touch at 300 gives 290 and a touch at 5 gives 0. The default
         * branch serves EDGE_BOTTOM.
         */
        private float offset(MotionEvent ev) {
            switch (edge) {
                case EDGE_LEFT:
                    return Math.max(0, ev.getRawX() - downX);
                case EDGE_RIGHT:
                    return Math.max(0, downX - ev.getRawX());
                case EDGE_TOP:
                    return Math.max(0, ev.getRawY() - downY);
                default:
                    return Math.max(0, downY - ev.getRawY());
            }
        }

        /**
         * Uses the same signs as sign in onTouch: left and top shift the content positively, right
         * and bottom negatively.
         */
        private void move(View content, float offset) {
            if (edge == EDGE_LEFT) {
                content.setTranslationX(offset);
            } else if (edge == EDGE_RIGHT) {
                content.setTranslationX(-offset);
            } else if (edge == EDGE_TOP) {
                content.setTranslationY(offset);
            } else {
                content.setTranslationY(-offset);
            }
        }
    }
}
