/*
 * Dialog fragment for entering a four-character code for the number given in the "Phone" argument.
 * Typing goes into edtNomal, and a TextWatcher mirrors each character into four display boxes.
 * When the fourth character arrives, the dialog dismisses and posts the text on the EventBus under
 * "Bind_Phone". While open, it is registered with the EventBus to receive "Show_Time" countdown
 * ticks, which relabel and lock btnSendCode; that button posts the phone under "Repeat_code". The
 * back icon reopens BindingPhoneDialog with the same number.
 */
package com.lorlanor.cyvilio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BindingCodeDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.edtOne)
    TextView edtOne;
    @BindView(R.id.edtTow)
    TextView edtTow;
    @BindView(R.id.edtThree)
    TextView edtThree;
    @BindView(R.id.edtFour)
    TextView edtFour;
    @BindView(R.id.edtNomal)
    EditText edtNomal;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.imageClose)
    ImageView imageClose;
    private String phone;
    private SpannableString msp;

    /**
     * onTextChanged keeps the current text in temp, and afterTextChanged switches on its length to
     * fill the boxes. For example, typing "72" shows 7 and 2 in the first two boxes, marks them
     * selected and clears the other two.
     */
    private TextWatcher watcher = new TextWatcher() {

        private CharSequence temp;//钩子

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirror the typed code into the four digit boxes
            switch (temp.length()) {
                // Deleting everything clears all four boxes and their selected state.
                case 0:
                    edtOne.setText("");
                    edtTow.setText("");
                    edtThree.setText("");
                    edtFour.setText("");
                    edtOne.setSelected(false);
                    edtTow.setSelected(false);
                    edtThree.setSelected(false);
                    edtFour.setSelected(false);
                    break;
                case 1:
                    edtOne.setText(String.valueOf(temp.charAt(0)));
                    edtTow.setText("");
                    edtThree.setText("");
                    edtFour.setText("");
                    edtOne.setSelected(true);
                    edtTow.setSelected(false);
                    edtThree.setSelected(false);
                    edtFour.setSelected(false);
                    break;
                case 2:
                    edtOne.setText(String.valueOf(temp.charAt(0)));
                    edtTow.setText(String.valueOf(temp.charAt(1)));
                    edtThree.setText("");
                    edtFour.setText("");
                    edtOne.setSelected(true);
                    edtTow.setSelected(true);
                    edtThree.setSelected(false);
                    edtFour.setSelected(false);
                    break;
                case 3:
                    edtOne.setText(String.valueOf(temp.charAt(0)));
                    edtTow.setText(String.valueOf(temp.charAt(1)));
                    edtThree.setText(String.valueOf(temp.charAt(2)));
                    edtFour.setText("");
                    edtOne.setSelected(true);
                    edtTow.setSelected(true);
                    edtThree.setSelected(true);
                    edtFour.setSelected(false);
                    break;
                // For example, "1234" fills all four boxes, then the dialog dismisses and posts
                // "1234" under "Bind_Phone".
                case 4:
                    edtOne.setText(String.valueOf(temp.charAt(0)));
                    edtTow.setText(String.valueOf(temp.charAt(1)));
                    edtThree.setText(String.valueOf(temp.charAt(2)));
                    edtFour.setText(String.valueOf(temp.charAt(3)));
                    edtOne.setSelected(true);
                    edtTow.setSelected(true);
                    edtThree.setSelected(true);
                    edtFour.setSelected(true);
                    dismiss();
                    EventBus.getDefault().post(edtNomal.getText().toString(), "Bind_Phone");

                    break;
                // Text longer than four characters leaves the boxes as they are and posts nothing.
                default:
                    break;
            }
        }
    };

    /**
     * Builds a plain Dialog in the bottomDialog style: centered, with width from space_30BU, a
     * transparent background and the keyboard shown. Binding runs after setContentView because the
     * views are found inside the dialog. initView runs after binding because it uses the bound
     * views.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bind_code);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = getResources().getDimensionPixelSize(R.dimen.space_30BU);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ButterKnife.bind(this, dialog);
        // Registers as a sticky subscriber, so a "Show_Time" value posted earlier can still reach
        // showTime.
        EventBus.getDefault().registerSticky(this);
        initView();
        return dialog;
    }

    @Override
    public void dismiss() {
        // The close paths in this class go through dismiss(); the back key and the host's destroy
        // do not, and onDestroyView ends the subscription for them.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * args must be non-null and carry "Phone", because initView calls getString on getArguments()
     * directly.
     */
    public static BindingCodeDialog newInstance(Bundle args) {
        BindingCodeDialog fragment = new BindingCodeDialog();
        fragment.setArguments(args);

        return fragment;
    }

    private void initView() {
        edtNomal.requestFocus();
        edtOne.setSelected(false);
        edtTow.setSelected(false);
        edtThree.setSelected(false);
        edtFour.setSelected(false);
        edtNomal.addTextChangedListener(watcher);
        imageBack.setOnClickListener(this);
        imageClose.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        phone = getArguments().getString("Phone");
        // The initial label is "60s"; the span covers the last character only (index 2 to 3, the
        // "s") and sets it to 9 dp.
        msp = new SpannableString("60s");
        msp.setSpan(new AbsoluteSizeSpan(9, true), msp.length() - 1, msp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPhone.setText(phone);
        btnSendCode.setText(msp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageClose:
                dismiss();
                break;
            // Closes this dialog and shows a new BindingPhoneDialog, prefilled with the same
            // phone, under the tag "BindingPhoneDialog".
            case R.id.imageBack:
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("Phone", phone);
                BindingPhoneDialog.newInstance(bundle).show(getActivity().getSupportFragmentManager(), "BindingPhoneDialog");
                break;
            case R.id.btnSendCode:
                // The button stays usable after this post until a "Show_Time" tick disables it.
                EventBus.getDefault().post(phone, "Repeat_code");
                break;
        }
    }

    /**
     * Receives countdown values posted under "Show_Time". For example, 45 shows "45s" with a small
     * "s" and disables the button. A value of 0 or below shows the fixed label and enables the
     * button again.
     */
    @Subscriber(tag = "Show_Time")
    void showTime(int times) {
        if (times > 0) {
            msp = new SpannableString(times + "s");
            msp.setSpan(new AbsoluteSizeSpan(9, true), msp.length() - 1, msp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            btnSendCode.setText(msp);
            btnSendCode.setClickable(false);
            btnSendCode.setEnabled(false);
        } else {
            btnSendCode.setText("重发");
            btnSendCode.setEnabled(true);
            btnSendCode.setClickable(true);
        }

    }

}
