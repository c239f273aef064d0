// Stand-in for SlideDetailsLayout (cn.bleu.widget.slidedetails), written for this project because
// no registry serves the library. Two full-size panes: the first child (front) fills the view,
// the second (behind, the details) waits below it. Dragging up when the front cannot scroll any
// further slides the details in (OPEN); dragging down when the details are at their top slides
// back (CLOSE). The listener hears each change of status.
package cn.bleu.widget.slidedetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private final int touchSlop;
    private OnSlideDetailsListener listener;
    private Status status = Status.CLOSE;
    /** How far the panes have moved up: 0 when closed, the view's height when open. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * h, w, (i + 1) * h);
        }
        if (changed && status == Status.OPEN) {
            setOffset(h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || mayDrag(ev.getY() - downY);
                lastY = ev.getY();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || mayDrag(ev.getY() - downY);
                if (dragging) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    setOffset(Math.max(0, Math.min(getHeight(), offset - (ev.getY() - lastY))));
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float threshold = getHeight() * (status == Status.CLOSE ? 0.2f : 0.8f);
                    slideTo(offset > threshold ? Status.OPEN : Status.CLOSE);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean mayDrag(float dy) {
        if (Math.abs(dy) <= touchSlop || getChildCount() < 2) {
            return false;
        }
        if (status == Status.CLOSE) {
            return dy < 0 && !getChildAt(0).canScrollVertically(1);
        }
        return dy > 0 && !getChildAt(1).canScrollVertically(-1);
    }

    private void slideTo(final Status target) {
        animator = ValueAnimator.ofFloat(offset, target == Status.OPEN ? getHeight() : 0);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (status != target) {
                    status = target;
                    if (listener != null) {
                        listener.onStatusChanged(target);
                    }
                }
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.setTranslationY(-value);
        }
    }
}
