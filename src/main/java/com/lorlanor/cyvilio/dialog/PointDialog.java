/*
 * Shows an untitled dialog in the pointDialog style whose window fills the screen in both
 * directions over a transparent background. Its only action is closing: a click on the root layout
 * dismisses it, and it posts nothing.
 */
package com.lorlanor.cyvilio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

public class PointDialog extends DialogFragment implements View.OnClickListener {

    Dialog dialog;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.pointDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_point);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions match the parent, so the root layout, which closes the dialog on click,
        // spans the screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Runs after setContentView so that rootView is found, and before initView, which attaches
        // the listener to it.
        ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    public static PointDialog newInstance(Bundle arg) {
        PointDialog fragment = new PointDialog();
        fragment.setArguments(arg);
        return fragment;
    }

    private void initView() {
        rootView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the root layout registers this listener, so this is the only case handled.
            case R.id.rootView:
                dismiss();
                break;
        }
    }

}
