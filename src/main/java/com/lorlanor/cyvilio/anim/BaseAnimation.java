/*
 * Contract for animations: given a view, return the animators to play on it.
 */
package com.lorlanor.cyvilio.anim;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {

    Animator[] getAnimators(View view);
}
