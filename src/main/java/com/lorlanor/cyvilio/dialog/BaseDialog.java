/*
 * Dialog subclass that delays the platform cancel until an exit animation has run. cancel() builds
 * a 200 ms accelerate-decelerate animator over the window's decor view using
 * AnimatorUtils.translationYView. The ends are 0 and the view's measured height plus 20. Either
 * the end or the cancel callback of that animator then calls Dialog.cancel.
 */
package com.lorlanor.cyvilio.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lorlanor.cyvilio.anim.AnimatorUtils;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void cancel() {
        // For example, a decor view measured at 800 px gives the ends 0 and 820.
        ObjectAnimator objectAnimator = AnimatorUtils.translationYView(getWindow().getDecorView(), 0, getWindow().getDecorView().getMeasuredHeight() + 20);
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
        // The end and cancel callbacks both call super.cancel, so the dialog still closes when the
        // animation is interrupted instead of finishing.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                BaseDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
