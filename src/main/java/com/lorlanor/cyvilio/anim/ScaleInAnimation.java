/*
 * Implements BaseAnimation by returning two ObjectAnimators that scale a view's X and Y from mFrom
 * up to 1, its full size; the caller sets duration and plays them.
 */
package com.lorlanor.cyvilio.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Scales a view in from a configurable factor up to its full size.
 */

public class ScaleInAnimation implements BaseAnimation {

    /**
     * With this default a view starts at 90% of its size.
     */
    private static final float DEFAULT_SCALE_FROM = .9f;
    private final float mFrom;

    public ScaleInAnimation() {
        this(DEFAULT_SCALE_FROM);
    }

    public ScaleInAnimation(float from) {
        mFrom = from;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // With the default factor, scaleX runs 0.9 to 1.0; scaleY below gets the same range, so
        // the aspect ratio holds throughout.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f);
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
