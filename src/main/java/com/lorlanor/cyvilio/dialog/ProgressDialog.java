/*
 * A dialog fragment that shows the dialog_progress layout on a transparent window; touching
 * outside it does not close it. The showing flag guards show and dismissAllowingStateLoss. show
 * adds the fragment only once and refuses after the manager has saved state, and dismissal runs
 * only while the dialog is showing. onDismiss resets the flag for any other way the dialog closes.
 */
package com.lorlanor.cyvilio.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.lorlanor.cyvilio.R;

/**
 * 加载进度框（BaseActivity.showProgress / dissMissProgress）
 */
public class ProgressDialog extends DialogFragment {
    /**
     * True from show until dismissal, so a second showProgress before the first one closes does
     * not add the fragment twice.
     */
    private boolean showing;

    public static ProgressDialog newInstance(Bundle args) {
        ProgressDialog fragment = new ProgressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // isStateSaved is checked because committing the add after state is saved would throw; the
        // request is dropped instead.
        if (showing || manager.isStateSaved()) {
            return;
        }
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (showing) {
            showing = false;
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }
}
