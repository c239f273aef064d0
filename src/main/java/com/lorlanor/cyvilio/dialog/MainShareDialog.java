/*
 * Shows a full-width bottom sheet of share targets for a ShareContent read from the fragment
 * arguments under "Share". The sheet slides up on show, and each close that goes through dismiss
 * slides it back down before the fragment is really dismissed. Each target button writes a number
 * from 1 to 4 into the content's flag and posts the object on the default EventBus: under
 * "Share_Fragment" when its content text is empty, otherwise under "Share_Setting". The window
 * field is kept so that dismiss animates the same decor view.
 */
package com.lorlanor.cyvilio.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.anim.AnimatorUtils;
import com.lorlanor.cyvilio.domain.ShareContent;

import org.simple.eventbus.EventBus;

public class MainShareDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnPy)
    LinearLayout btnPy;
    @BindView(R.id.btnWx)
    LinearLayout btnWx;
    @BindView(R.id.btnWb)
    LinearLayout btnWb;
    @BindView(R.id.btnSave)
    LinearLayout btnSave;
    /**
     * Set in initView, and each share click sets its flag before posting, so a later click
     * overwrites the earlier flag.
     */
    ShareContent shareContent;
    Dialog dialog;
    Window window;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new BaseDialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_main);
        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The offset is built in the show listener because the decor view's measured height is
        // read at that moment. For a 600-pixel sheet it animates from 620 to 0 over 400 ms.
        dialog.setOnShowListener(dialogInterface -> {
            ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), window.getDecorView().getMeasuredHeight() + 20, 0);
            animator.setDuration(400);
            animator.setInterpolator(new
                    AccelerateDecelerateInterpolator());
            animator.start();
        });

        ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    public static MainShareDialog newInstance(Bundle args) {
        MainShareDialog fragment = new MainShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // Requires arguments that hold a ShareContent under "Share", which callers pass through
        // newInstance.
        shareContent = getArguments().getParcelable("Share");
        btnCancel.setOnClickListener(this);
        btnPy.setOnClickListener(this);
        btnWb.setOnClickListener(this);
        btnWx.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flags here are btnSave 4, btnPy 1, btnWx 2 and btnWb 3, and all four route the same
            // way. For example, btnWx with empty content posts the object with flag 2 to
            // "Share_Fragment".
            case R.id.btnSave:
                shareContent.setFlag(4);
                // Null and zero-length content both count as empty.
                if (TextUtils.isEmpty(shareContent.getContent())) {
                    EventBus.getDefault().post(shareContent, "Share_Fragment");
                } else {
                    EventBus.getDefault().post(shareContent, "Share_Setting");
                }
                dismiss();
                break;
            // Cancel posts nothing and only runs the slide-out.
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnPy://朋友圈分享
                shareContent.setFlag(1);
                if (TextUtils.isEmpty(shareContent.getContent())) {
                    EventBus.getDefault().post(shareContent, "Share_Fragment");
                } else {
                    EventBus.getDefault().post(shareContent, "Share_Setting");
                }
                dismiss();
                break;
            case R.id.btnWx:
                shareContent.setFlag(2);
                if (TextUtils.isEmpty(shareContent.getContent())) {
                    EventBus.getDefault().post(shareContent, "Share_Fragment");
                } else {
                    EventBus.getDefault().post(shareContent, "Share_Setting");
                }
                dismiss();
                break;
            case R.id.btnWb:
                shareContent.setFlag(3);
                if (TextUtils.isEmpty(shareContent.getContent())) {
                    EventBus.getDefault().post(shareContent, "Share_Fragment");
                } else {
                    EventBus.getDefault().post(shareContent, "Share_Setting");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Reverses the show animation over 200 ms, moving from 0 down to the measured height plus
        // 20, and leaves the real dismissal to the listener.
        ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), 0, (window.getDecorView().getMeasuredHeight() + 20));
        animator.setDuration(200);
        animator.setInterpolator(new
                AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls DialogFragment's dismiss directly, since calling the overridden dismiss
                // would start the slide-out again.
                MainShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A canceled animation still closes the fragment.
                MainShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
