/*
 * Static factories that each wrap ObjectAnimator.ofFloat on one View property, animating from the
 * given start value to the given end value. The property is resolved by its string name at run
 * time, so each name must match a View setter such as setTranslationY.
 */
package com.lorlanor.cyvilio.anim;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * One-property animators from a start to an end value; the caller sets duration and interpolator
 * and starts them.
 */
public class AnimatorUtils {

    /**
     * Values are pixel offsets from the view's laid-out position; for example, from 100 to 0 moves
     * the view up 100 px into place.
     */
    public static ObjectAnimator translationYView(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "translationY", from, to);
    }

    public static ObjectAnimator translationXView(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "translationX", from, to);
    }

    public static ObjectAnimator alphaView(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "alpha", from, to);
    }

    public static ObjectAnimator scaleXView(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "scaleX", from, to);
    }

    public static ObjectAnimator scaleYView(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "scaleY", from, to);
    }
}
