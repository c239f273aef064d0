/*
 * Shows a bottom sheet with four share buttons and a cancel button for a ShareContent passed in
 * the "Share" argument. A share button sets the content's flag and posts the content on EventBus,
 * choosing the tag by whether its text is empty. The overridden dismiss then slides the sheet down
 * before removing it. Views are bound in onCreateDialog before initView attaches the click
 * listeners.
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

public class SettingShareDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.btnPy)
    LinearLayout btnPy;
    @BindView(R.id.btnWx)
    LinearLayout btnWx;
    @BindView(R.id.btnWb)
    LinearLayout btnWb;
    @BindView(R.id.btnQQ)
    LinearLayout btnQQ;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    Dialog dialog;

    /**
     * The same instance is changed and then posted, so subscribers receive the flag that was just
     * set.
     */
    ShareContent shareContent;

    Window window;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new BaseDialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_setting);
        dialog.setCanceledOnTouchOutside(true);

        // Kept in a field because dismiss animates this window's decor view.
        window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Slides in from 20 px beyond the measured height to 0 over 400 ms; the decor view has
        // been measured by the time the show listener runs.
        dialog.setOnShowListener((dialogInterface) -> {
            ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(),
                    window.getDecorView().getMeasuredHeight() + 20, 0.0F);
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        });

        ButterKnife.bind(this, dialog);
        initView();

        return dialog;
    }

    /**
     * The bundle must hold a ShareContent under "Share"; onClick calls setFlag on it with no null
     * check.
     */
    public static SettingShareDialog newInstance(final Bundle bundle) {
        final SettingShareDialog dialog = new SettingShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initView() {

        shareContent = getArguments().getParcelable("Share");

        btnCancel.setOnClickListener(this);
        btnPy.setOnClickListener(this);
        btnWb.setOnClickListener(this);
        btnWx.setOnClickListener(this);
        btnQQ.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Flags follow the product sheet's numbering: btnPy 1, btnWx 2, btnWb 3, btnQQ 4. Content
        // that TextUtils.isEmpty reports as empty (null or zero length) goes to "Share_Fragment",
        // and any text goes to "Share_Setting_View". For example, btnWb with empty content posts
        // flag 3 under "Share_Fragment".
        switch (view.getId()) {
            case R.id.btnQQ:
                shareContent.setFlag(4);
                if (TextUtils.isEmpty(shareContent.getContent())) {
                    EventBus.getDefault().post(shareContent, "Share_Fragment");
                } else
                    EventBus.getDefault().post(shareContent, "Share_Setting_View");
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnPy:
                shareContent.setFlag(1);
                if (TextUtils.isEmpty(shareContent.getContent())) {
                    EventBus.getDefault().post(shareContent, "Share_Fragment");
                } else
                    EventBus.getDefault().post(shareContent, "Share_Setting_View");
                dismiss();
                break;
            case R.id.btnWx:
                shareContent.setFlag(2);
                if (TextUtils.isEmpty(shareContent.getContent())) {
                    EventBus.getDefault().post(shareContent, "Share_Fragment");
                } else
                    EventBus.getDefault().post(shareContent, "Share_Setting_View");
                dismiss();
                break;
            case R.id.btnWb:
                shareContent.setFlag(3);
                if (TextUtils.isEmpty(shareContent.getContent())) {
                    EventBus.getDefault().post(shareContent, "Share_Fragment");
                } else
                    EventBus.getDefault().post(shareContent, "Share_Setting_View");
                dismiss();
                break;
        }
    }

    /**
     * Same slide-out as the product sheet: down to 20 px past the measured height in 200 ms, then
     * the plain DialogFragment dismiss runs when the animation ends or is cancelled. This sheet
     * never registers with EventBus, so nothing is unregistered here.
     */
    @Override
    public void dismiss() {
        ObjectAnimator animator = AnimatorUtils.translationYView(window.getDecorView(), 0.0F,
                window.getDecorView().getMeasuredHeight() + 20);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                SettingShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                SettingShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
