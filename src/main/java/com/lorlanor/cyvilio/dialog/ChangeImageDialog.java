/*
 * Shows a centered, full-width, untitled dialog with two buttons and reports the choice through
 * the default EventBus under the tag "SelelctImage". btnChangePhoto posts true and btnChangeCamare
 * posts false, and either button then closes the dialog. onCreateDialog builds the window, binds
 * the button fields and only then wires the clicks, so the fields can be used only after that
 * call.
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

public class ChangeImageDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.btnChangePhoto)
    Button btnChangePhoto;
    @BindView(R.id.btnChangeCamare)
    Button btnChangeCamare;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_image);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Must come after setContentView, because the buttons are looked up in the dialog's
        // content, and before initView, which uses the bound fields.
        ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    public static ChangeImageDialog newInstance(Bundle args) {
        ChangeImageDialog fragment = new ChangeImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        btnChangePhoto.setOnClickListener(this);
        btnChangeCamare.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnChangePhoto:
                // Subscribers to this tag get true from this button and false from the other, and
                // the event carries nothing else.
                EventBus.getDefault().post(true, "SelelctImage");
                dismiss();
                break;
            case R.id.btnChangeCamare:
                EventBus.getDefault().post(false, "SelelctImage");
                dismiss();
                break;
        }
    }
}
