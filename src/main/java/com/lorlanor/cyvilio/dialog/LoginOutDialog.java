/*
 * Shows a centered, full-width, untitled confirmation dialog with OK and cancel buttons. OK posts
 * true on the default EventBus under the tag "LoginOut" and closes the dialog. Cancel or a tap
 * outside closes it without posting, so subscribers hear only confirmations.
 */
package com.lorlanor.cyvilio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

import org.simple.eventbus.EventBus;

public class LoginOutDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.btnOK)
    Button btnOK;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_out);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The transparent background means only the layout's own drawing shows, without the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Runs after setContentView so the buttons exist in the dialog's content, and before
        // initView, which dereferences the bound fields.
        ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    public static LoginOutDialog newInstance(Bundle args) {
        LoginOutDialog fragment = new LoginOutDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // This dialog posts only true here, and cancel posts nothing.
                EventBus.getDefault().post(true, "LoginOut");
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}
