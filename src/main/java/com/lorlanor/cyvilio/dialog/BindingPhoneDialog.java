/*
 * Dialog fragment for entering a phone number. A TextWatcher enables btnNext only when the text is
 * exactly 11 characters long. Next posts the text on the EventBus under "Show_Code" and dismisses,
 * while the close icon only dismisses. An optional "Phone" argument prefills the field;
 * BindingCodeDialog's back action uses it to return here with the earlier number. ButterKnife
 * binds the fields and both @OnClick handlers in onCreateDialog.
 */
package com.lorlanor.cyvilio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlanor.cyvilio.R;

import org.simple.eventbus.EventBus;

public class BindingPhoneDialog extends DialogFragment {
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.btnNext)
    Button btnNext;
    String phone;

    private TextWatcher watcher = new TextWatcher() {

        // Next is enabled only at exactly 11 characters; 10 or 12 keep it disabled.
        private int phoneLength = 11;
        private CharSequence temp;//钩子

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        // temp is the text passed to onTextChanged. For example, 11 digits enable Next, and
        // deleting one disables it again.
        @Override
        public void afterTextChanged(Editable s) {
            if (temp.length() == phoneLength) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }

        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bind_phone);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = getResources().getDimensionPixelSize(R.dimen.space_30BU);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    public static BindingPhoneDialog newInstance(Bundle args) {
        BindingPhoneDialog fragment = new BindingPhoneDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The watcher is added before setText, so a prefilled 11-character number runs the watcher and
     * enables Next at once. With no arguments the field is left as the layout defines it.
     */
    private void initView() {
        edtPhone.addTextChangedListener(watcher);
        if (getArguments() != null) {
            phone = getArguments().getString("Phone");
            edtPhone.setText(phone);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.imageClose)
    public void closeView() {
        dismiss();
    }

    /**
     * Sends the field's current text, which may differ from the prefilled argument. The post
     * happens before dismiss.
     */
    @OnClick(R.id.btnNext)
    public void onClick() {
        phone = edtPhone.getText().toString();
        EventBus.getDefault().post(phone, "Show_Code");
        dismiss();

    }
}
