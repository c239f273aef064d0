/*
 * Builds a title-less dialog from dialog_collect_pro whose window wraps its content width over a
 * transparent background. It then binds btnOk through Butter Knife so that a tap dismisses the
 * dialog.
 */
package com.lorlanor.cyvilio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

/**
 * 收藏成功提示框，点击"知道了"关闭
 */
public class CollectProDialog extends DialogFragment {
    @BindView(R.id.btnOk)
    Button btnOk;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_collect_pro);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // bind must run after setContentView, because it finds btnOk among the dialog's inflated
        // views; the listener on the next line depends on that field.
        ButterKnife.bind(this, dialog);
        btnOk.setOnClickListener(v -> dismiss());
        return dialog;
    }
}
