/*
 * Base class for RecyclerView adapters that adds an item click callback and an optional entrance
 * animation played when item views attach to the window. Subclasses call onItemClick from their
 * own listeners. openLoadAnimation turns animation on and can pick one of five built-in
 * BaseAnimation types. onViewAttachedToWindow then runs the chosen animators through startAnim.
 * mLastPosition records the last animated position so that, with first-only mode on, items animate
 * only when scrolling reaches new, higher positions.
 */
package com.lorlanor.cyvilio.adapter;

import android.animation.Animator;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.lorlanor.cyvilio.anim.AlphaInAnimation;
import com.lorlanor.cyvilio.anim.BaseAnimation;
import com.lorlanor.cyvilio.anim.ScaleInAnimation;
import com.lorlanor.cyvilio.anim.SlideInBottomAnimation;
import com.lorlanor.cyvilio.anim.SlideInLeftAnimation;
import com.lorlanor.cyvilio.anim.SlideInRightAnimation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseAdapter extends RecyclerView.Adapter {

    /**
     * Null until setOnItemClick is called; subclasses read this field directly.
     */
    protected OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClick(View view, int position);
    }

    /**
     * Off by default, so no animation runs until openLoadAnimation is called.
     */
    private boolean mOpenAnimationEnable = false;
    /**
     * When non-null, this is used in place of mSelectAnimation.
     */
    private BaseAnimation mCustomAnimation;
    /**
     * 最后播放动画的位置，只有位置大于它的条目才会有动画
     */
    private int mLastPosition = 5;
    private Interpolator mInterpolator = new LinearInterpolator();
    private int mDuration = 300;

    private BaseAnimation mSelectAnimation = new ScaleInAnimation();

    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;
    public static final int SLIDEIN_BOTTOM = 0x00000003;
    public static final int SLIDEIN_LEFT = 0x00000004;
    public static final int SLIDEIN_RIGHT = 0x00000005;
    @IntDef({ALPHAIN, SCALEIN, SLIDEIN_BOTTOM, SLIDEIN_LEFT, SLIDEIN_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationType {
    }

    private boolean mFirstOnlyEnable = true;

    /*
     * 打开默认的加载动画
     */
    public void openLoadAnimation() {
        this.mOpenAnimationEnable = true;
    }

    /*
     * 可选择默认的动画类型
     */
    public void openLoadAnimation(@AnimationType int animationType) {
        this.mOpenAnimationEnable = true;
        // Clears any custom animation so the chosen built-in one takes effect. An unknown type
        // still enables animation but keeps the previous selection, which is ScaleIn by default.
        this.mCustomAnimation = null;
        switch (animationType) {
            case ALPHAIN:
                mSelectAnimation = new AlphaInAnimation();
                break;
            case SCALEIN:
                mSelectAnimation = new ScaleInAnimation();
                break;
            case SLIDEIN_BOTTOM:
                mSelectAnimation = new SlideInBottomAnimation();
                break;
            case SLIDEIN_LEFT:
                mSelectAnimation = new SlideInLeftAnimation();
                break;
            case SLIDEIN_RIGHT:
                mSelectAnimation = new SlideInRightAnimation();
                break;
            default:
                break;
        }
    }

    /*
     * 添加动画
     */
    private void addAnimation(RecyclerView.ViewHolder holder) {
        if (mOpenAnimationEnable) {
            // With first-only on, after animating position 10, scrolling back to position 8 does
            // not animate because 8 is not greater than 10. With it off, every attach animates.
            if (!mFirstOnlyEnable || holder.getLayoutPosition() > mLastPosition) {
                BaseAnimation animation;
                if (mCustomAnimation != null) {
                    animation = mCustomAnimation;
                } else {
                    animation = mSelectAnimation;
                }
                for (Animator anim : animation.getAnimators(holder.itemView)) {
                    startAnim(anim);
                }
                // Stores the current position rather than the maximum; this only differs when
                // first-only mode is off.
                mLastPosition = holder.getLayoutPosition();
            }
        }
    }

    /*
     * 启动动画
     */
    protected void startAnim(Animator anim) {
        // Every animator gets the shared 300 ms duration and linear interpolator.
        anim.setDuration(mDuration).start();
        anim.setInterpolator(mInterpolator);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs on every attach, including when a recycled view is attached again; the position
        // check above limits repeats.
        addAnimation(holder);
    }

}
