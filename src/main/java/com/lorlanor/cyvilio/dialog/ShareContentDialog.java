/*
 * A centered, content-width status dialog over a transparent window that shows a single title in
 * tvTitle. The constructor is private, so instances come only from Builder. Builder stores a
 * context and a title, and either returns a new dialog or also shows it. Each Builder call makes a
 * new dialog.
 */
package com.lorlanor.cyvilio.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorlanor.cyvilio.R;

/**
 * 分享、登录过程中的状态提示框（只显示一行标题），由Builder创建
 */
public class ShareContentDialog extends BaseDialog {
    private TextView tvTitle;

    private ShareContentDialog(Context context) {
        super(context, R.style.bottomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_content);
        setCanceledOnTouchOutside(true);
        // The overridden setTitle writes into this view rather than into a window title, which
        // FEATURE_NO_TITLE removes.
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public static class Builder {
        private Context context;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 创建但不显示
         */
        public ShareContentDialog getShareContentDialog() {
            ShareContentDialog dialog = new ShareContentDialog(context);
            // A null title leaves the text view empty.
            dialog.setTitle(title);
            return dialog;
        }

        /**
         * 创建并显示
         */
        public ShareContentDialog show() {
            ShareContentDialog dialog = getShareContentDialog();
            dialog.show();
            return dialog;
        }
    }
}
