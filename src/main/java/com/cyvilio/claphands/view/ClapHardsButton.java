/*
 * Builds a clap button: tapping the icon pulses it and raises a counter bubble, and each burst
 * raises the count, spawns a ring of dots behind the bubble and reports the new count to a
 * CallBackNum. onClick and onLongClick start the work, a long press repeating bursts every 150 ms
 * through the StartDotAnimator runnable, while onTouch schedules EndAnimator on every lift to
 * slide the bubble away. The flags isShow, isLongClick and isExit are shared by listeners,
 * runnables and animator callbacks and decide which step runs next; one Handler carries every
 * delay. Past a count of 50 the icon is disabled and the bubble hidden.
 */
package com.cyvilio.claphands.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvilio.claphands.R;
import com.cyvilio.claphands.view.helps.Utils;
import com.cyvilio.claphands.view.helps.VibrateHelp;

import java.util.ArrayList;
import java.util.List;

public class ClapHardsButton extends RelativeLayout implements
        OnClickListener, OnTouchListener, OnLongClickListener {

    /**
     * Sentinel returned by getResourceId when an image attribute is absent, checked before setting
     * the icon.
     */
    private static final int INVALID_RESOURCE_ID = -1;
    private static final float CIRCLE_SIZE_FACTOR = 2f;
    private static final float DOTS_SIZE_FACTOR = 0.05f;
    private static final float TOP_SIZE_FACTOR = 0.75f;
    private final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    int primaryColor;
    int secondaryColor;
    /**
     * Running count; raised once per burst in playDotsViewAnimator and passed to the callback
     * unclamped, though the text never shows more than 50.
     */
    int startNum;
    float animSpeed;
    int touchImageRes;
    int unTouchImageRes;
    /**
     * True only between the end of the bubble's show animation and the end of its hide animation;
     * onClick plays bursts only while it is set.
     */
    boolean isShow = false;
    CallBackNum callBackNum;
    int dotsSize;
    int iconSize;
    int topTxtSize;
    /**
     * Set by onLongClick and cleared on lift, on cancel or when the count passes 50; while set,
     * StartDotAnimator keeps reposting itself.
     */
    boolean isLongClick = false;
    /**
     * Set when the hide starts and cleared when it ends, so taps and long presses during the hide
     * are ignored.
     */
    boolean isExit = false;

    ImageView iconImageView;
    FrameLayout rootTopView;
    TextView txtTopView;
    Handler handler = new Handler();
    ValueAnimator scaleBottomAnimator;
    AnimatorSet topScaleAnimatorSet;
    AnimatorSet topStartAnimatorSet;
    AnimatorSet topEndAnimatorSet;
    /**
     * Burst animator sets, newest at index 0, holding at most five.
     */
    List<AnimatorSet> dotsAnimators;

    public ClapHardsButton(Context context) {
        super(context);
        init(null);
    }

    public ClapHardsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ClapHardsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    StartDotAnimator startDotAnimator;
    EndAnimator endAnimator;

    private void init(AttributeSet attr) {

        // In the one-argument constructor attr is null, so every read below falls back to its
        // default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.claphardsButton);
        touchImageRes = typedArray.getResourceId(R.styleable.claphardsButton_claphards_touchImage, INVALID_RESOURCE_ID);
        unTouchImageRes = typedArray.getResourceId(R.styleable.claphardsButton_claphards_unTouchImage, INVALID_RESOURCE_ID);
        // Defaults to 56 passed through Utils.dpToPx; every other size here is derived from this
        // value.
        iconSize = typedArray.getDimensionPixelSize(R.styleable.claphardsButton_claphards_size, Utils.dpToPx(getContext(), 56));
        // The color attribute is read as a resource id and then resolved, so it must reference a
        // color resource; the same holds for the secondary color.
        primaryColor = ContextCompat.getColor(getContext(), typedArray.getResourceId(R.styleable.claphardsButton_claphards_primaryColor, R.color.primaryColor));
        secondaryColor = ContextCompat.getColor(getContext(), typedArray.getResourceId(R.styleable.claphardsButton_claphards_secondaryColor, R.color.secondaryColor));
        startNum = typedArray.getInteger(R.styleable.claphardsButton_claphards_num, 0);
        // Divides every animation duration, e.g. 1.5 turns the 300 ms pulse into 200 ms.
        animSpeed = typedArray.getFloat(R.styleable.claphardsButton_claphards_animationSpeed, 1F);
        typedArray.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.view_clap_hards, this, true);

        iconImageView = (ImageView) findViewById(R.id.imageIconView);
        txtTopView = (TextView) findViewById(R.id.txtTopView);
        rootTopView = (FrameLayout) findViewById(R.id.rootTopView);

        // The dots area is twice the icon, e.g. iconSize 100 px gives a 200 by 200 px square, and
        // topTxtSize 75 px.
        dotsSize = (int) (iconSize * CIRCLE_SIZE_FACTOR);
        topTxtSize = (int) (iconSize * TOP_SIZE_FACTOR);

        if (unTouchImageRes != INVALID_RESOURCE_ID)
            iconImageView.setImageResource(unTouchImageRes);
        else
            iconImageView.setImageResource(R.drawable.clap_bg);


        // Sizes the bubble container to the dots square so each DotsView added later can fill it.
        rootTopView.getLayoutParams().height = dotsSize;
        rootTopView.getLayoutParams().width = dotsSize;

        txtTopView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txt_top_bg));
        // Shows the starting count before any burst; a later setStartNum changes only the count,
        // and the text follows at the next increment.
        txtTopView.setText("+" + startNum);
        iconImageView.setOnTouchListener(this);
        iconImageView.setOnClickListener(this);
        iconImageView.setOnLongClickListener(this);
        // Starts hidden; onClick and StartDotAnimator test this visibility to decide whether to
        // play the show animation.
        rootTopView.setVisibility(INVISIBLE);
        dotsAnimators = new ArrayList<>();
        startDotAnimator = new StartDotAnimator();
        endAnimator = new EndAnimator();
    }

    /**
     * Pulses the bottom icon once, or endlessly back and forth while long-pressed.
     */
    private void palyBottomIconAnimation(final boolean repeat) {
        // Cancelling runs the old animator's cancel and end callbacks, which reset the icon scale
        // and null the field before the new animator is assigned.
        if (scaleBottomAnimator != null)
            scaleBottomAnimator.cancel();
        PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
        scaleBottomAnimator = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX,
                mPropertyValuesHolderScaleY);
        scaleBottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animator has no property target of its own, so this listener copies both
                // scale values onto the icon each frame.
                float animatorValueScaleX = (float) valueAnimator.getAnimatedValue("scaleX");
                float animatorValueScaleY = (float) valueAnimator.getAnimatedValue("scaleY");
                iconImageView.setScaleX(animatorValueScaleX);
                iconImageView.setScaleY(animatorValueScaleY);
            }
        });
        scaleBottomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Calls VibrateHelp.vSimple with 100 at the start and on every repeat, and
                // VibrateHelp.stop when the pulse ends or is cancelled.
                VibrateHelp.vSimple(getContext(), 100);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Nulling marks that no pulse is running, so onTouch and playDotsViewAnimator skip
                // cancelling it.
                scaleBottomAnimator = null;
                iconImageView.setScaleX(1f);
                iconImageView.setScaleY(1f);
                VibrateHelp.stop();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                scaleBottomAnimator = null;
                iconImageView.setScaleX(1f);
                iconImageView.setScaleY(1f);
                VibrateHelp.stop();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                VibrateHelp.vSimple(getContext(), 100);
            }
        });

        scaleBottomAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        scaleBottomAnimator.setDuration((long) (300f / animSpeed));
        scaleBottomAnimator.setTarget(iconImageView);
        if (repeat) {
            // The keyframes run 1, 1.2, 1, so reversed passes look the same; the pulse runs until
            // onTouch cancels it on lift or the count passes 50.
            scaleBottomAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleBottomAnimator.setRepeatMode(ValueAnimator.REVERSE);
        } else {
            scaleBottomAnimator.setRepeatCount(0);
        }
        scaleBottomAnimator.start();

    }

    /**
     * Shows the counter bubble by sliding it up and fading it in.
     */
    private void playTopStartTransAnimation() {
        if (topStartAnimatorSet != null)
            topStartAnimatorSet.cancel();
        topStartAnimatorSet = new AnimatorSet();
        // Rises 12 dp and settles 8 dp up; playTopEndAnimation starts from the same 8 dp so the
        // hide does not jump.
        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(rootTopView,
                "translationY", 0f, -Utils.dpToPx(getContext(), 12), -Utils.dpToPx(getContext(), 8));
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(txtTopView, "alpha", 0.6f, 1f);
        topStartAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Becoming visible at the start means quick repeat taps skip the show animation
                // instead of restarting it.
                rootTopView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                topStartAnimatorSet = null;
                isShow = true;
                // During a long press StartDotAnimator plays its own burst, so skipping here
                // avoids counting the first burst twice.
                if (!isLongClick)
                    playDotsViewAnimator();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                topStartAnimatorSet = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        topStartAnimatorSet.setDuration((long) (200f / animSpeed));
        topStartAnimatorSet.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        topStartAnimatorSet.playTogether(translationAnimator, alphaAnimator);
        topStartAnimatorSet.start();
    }

    /**
     * Hides the counter bubble by sliding it further up and fading it out, then resets it.
     */
    private void playTopEndAnimation() {
        if (topEndAnimatorSet != null)
            topEndAnimatorSet.cancel();
        topEndAnimatorSet = new AnimatorSet();
        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(rootTopView,
                "translationY", -Utils.dpToPx(getContext(), 8),
                -Utils.dpToPx(getContext(), 64));
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(txtTopView, "alpha", 1f, 0f);
        topEndAnimatorSet.playTogether(translationAnimator, alphaAnimator);
        topEndAnimatorSet.setDuration((long) (300f / animSpeed));
        topEndAnimatorSet.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        // The listener is attached right after start; its end callback still fires because the set
        // finishes on a later frame.
        topEndAnimatorSet.start();
        topEndAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShow = false;
                // Returns the bubble to its starting state, hidden with no offset and full alpha,
                // so the next tap shows it afresh.
                rootTopView.setVisibility(INVISIBLE);
                iconImageView.setClickable(true);
                // Clearing the flag here, not at the start of the hide, keeps clicks ignored for
                // the whole 300 ms slide.
                isExit = false;
                rootTopView.setTranslationY(0f);
                txtTopView.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setCallBackNum(CallBackNum callBackNum) {
        this.callBackNum = callBackNum;
    }

    /**
     * Increments the count (shown capped at 50), bursts the dots and pulses the counter text.
     */
    private void playDotsViewAnimator() {
        startNum++;
        // e.g. count 51 still shows "+50"; the callback receives 51.
        txtTopView.setText("+" + (startNum > 50 ? 50 : startNum));
        if (callBackNum != null)
            callBackNum.onCallBack(startNum);
        // Once past 50, the pulse and any long-press repeat stop, the hide is rescheduled 500 ms
        // out and the icon is disabled; nothing else in this class re-enables it except
        // setIconEnabled(true).
        if (startNum > 50) {
            if (scaleBottomAnimator != null)
                scaleBottomAnimator.cancel();

            if (isLongClick) {
                isLongClick = false;
                handler.removeCallbacks(startDotAnimator);
            }

            handler.removeCallbacks(endAnimator);
            handler.postDelayed(endAnimator, 500);
            iconImageView.setEnabled(false);
        }
        final DotsView dotsView = new DotsView(getContext());
        // Index 0 draws the dots before the other children, behind the counter text.
        rootTopView.addView(dotsView, 0);
        dotsView.getLayoutParams().height = dotsSize;
        dotsView.getLayoutParams().width = dotsSize;
        dotsView.setColors(primaryColor, secondaryColor);
        dotsView.setMaxDotSize((int) (iconSize * DOTS_SIZE_FACTOR));
        // Math.random() below 1 times 61 truncates to a whole angle from 0 to 60.
        dotsView.setRandomOffsetAngle((int) (Math.random() * 61));
        dotsView.setCurrentProgress(0.6f);
        // A hardware layer is kept only while the burst animates; both end and cancel callbacks
        // drop it again.
        dotsView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        topScaleAnimatorSet = new AnimatorSet();
        PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f);
        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f);
        ValueAnimator scaleAnimator = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX,
                mPropertyValuesHolderScaleY);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatorValueScaleX = (float) valueAnimator.getAnimatedValue("scaleX");
                float animatorValueScaleY = (float) valueAnimator.getAnimatedValue("scaleY");
                txtTopView.setScaleX(animatorValueScaleX);
                txtTopView.setScaleY(animatorValueScaleY);
            }
        });
        scaleAnimator.setTarget(txtTopView);
        // Drives the DotsView's DOTS_PROGRESS property from 0.2 to 1 alongside the text pulse.
        final ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, DotsView.DOTS_PROGRESS, 0.2f, 1f);
        topScaleAnimatorSet.playTogether(scaleAnimator, dotsAnimator);
        topScaleAnimatorSet.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        topScaleAnimatorSet.setDuration((long) (400f / animSpeed));
        topScaleAnimatorSet.start();
        topScaleAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dotsView.setLayerType(View.LAYER_TYPE_NONE, null);
                // Each burst removes its own view when it ends or is cancelled, so only running
                // bursts stay in the container.
                rootTopView.removeView(dotsView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                dotsView.setLayerType(View.LAYER_TYPE_NONE, null);
                rootTopView.removeView(dotsView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // keep at most five running dot animations; drop the oldest
        if (dotsAnimators.size() == 5) {
            // Cancel runs before removeAllListeners so the cancel callback still removes that
            // burst's DotsView; the reverse order would leave it in the container.
            dotsAnimators.get(dotsAnimators.size() - 1).cancel();
            dotsAnimators.get(dotsAnimators.size() - 1).removeAllListeners();
            dotsAnimators.remove(dotsAnimators.size() - 1);
        }
        dotsAnimators.add(0, topScaleAnimatorSet);
    }


    @Override
    public void onClick(View view) {
        // A tap pulses once, shows the bubble if hidden, and adds a burst only once the bubble is
        // fully shown; the first tap's burst comes from the show animation's end.
        if (!isExit) {
            palyBottomIconAnimation(false);
            if (rootTopView.getVisibility() == INVISIBLE)
                playTopStartTransAnimation();
            if (isShow)
                playDotsViewAnimator();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (!isExit) {
            isLongClick = true;
            // Drops a hide scheduled by an earlier lift so the bubble is not hidden while the
            // press goes on.
            handler.removeCallbacks(endAnimator);
            palyBottomIconAnimation(true);
            handler.postDelayed(startDotAnimator, 100);
        }
        // Returning true consumes the long press, so releasing it does not also deliver a click.
        return true;
    }

    /**
     * First run comes 100 ms after the long press, then every 150 ms, e.g. a 1 s hold gives about
     * seven bursts.
     */
    public class StartDotAnimator implements Runnable {

        @Override
        public void run() {
            if (rootTopView.getVisibility() == INVISIBLE)
                playTopStartTransAnimation();
            playDotsViewAnimator();
            // Checked after the burst because playDotsViewAnimator clears the flag when the count
            // passes 50, ending the repeat.
            if (isLongClick)
                handler.postDelayed(this, 150);

        }
    }

    public class EndAnimator implements Runnable {

        @Override
        public void run() {
            // Marks the icon unclickable and sets isExit before hiding; the hide's end callback
            // restores both.
            iconImageView.setClickable(false);
            isExit = true;
            playTopEndAnimation();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false below lets the ImageView still handle every event, so clicks and long
        // presses are still detected.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting ends the repeating long-press pulse; after a short tap this also cuts a
                // running pulse short.
                if (scaleBottomAnimator != null)
                    scaleBottomAnimator.cancel();
                if (isLongClick) {
                    isLongClick = false;
                    handler.removeCallbacks(startDotAnimator);
                }
                // Every lift (or a gesture a parent took over) reschedules the hide, so each new
                // tap pushes it back 800 ms.
                handler.removeCallbacks(endAnimator);
                handler.postDelayed(endAnimator, 800);

                break;
        }
        return false;
    }

    /**
     * Cancelling runs each animator's cancel callbacks, and removing the callbacks keeps posted
     * runnables from touching the detached views.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scaleBottomAnimator != null)
            scaleBottomAnimator.cancel();
        if (topStartAnimatorSet != null)
            topStartAnimatorSet.cancel();
        if (topScaleAnimatorSet != null)
            topScaleAnimatorSet.cancel();
        if (topEndAnimatorSet != null)
            topEndAnimatorSet.cancel();
        dotsAnimators.clear();
        handler.removeCallbacks(startDotAnimator);
        handler.removeCallbacks(endAnimator);

    }


    /**
     * Changes only the count; the displayed text is set from it at the next increment.
     */
    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    /**
     * Enables or disables the icon directly; this is the only path here that re-enables it after
     * the count passes 50.
     */
    public void setIconEnabled(boolean isEnabled) {
        if (isEnabled) {
            iconImageView.setEnabled(true);
        } else {
            iconImageView.setEnabled(false);
        }
    }
}
