/*
 * A bottom-anchored, full-width dialog fragment that shows one comment, read from its arguments,
 * with a reply button and a cancel button. Reply posts the comment's id on the default EventBus
 * under the tag "CallBackUser" and then closes; cancel only closes. The Bundle passed to
 * newInstance must hold the comment before show is called, since onCreateDialog reads it there.
 */
package com.lorlanor.cyvilio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.CommentListBean;

import org.simple.eventbus.EventBus;

/**
 * 点击评论后的底部弹窗：回复该评论或取消
 */
public class CommentDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateDialog and read in onClick, so onClick relies on the dialog having been
     * created first.
     */
    private CommentListBean.DataBean.ListBean comment;

    public static CommentDialog newInstance(Bundle args) {
        CommentDialog fragment = new CommentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BaseDialog(getActivity(), R.style.bottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment);
        // A tap outside the window closes it, just as the cancel button does.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The arguments must hold the clicked comment under "Comment".
        comment = getArguments().getParcelable("Comment");
        TextView tvComment = (TextView) dialog.findViewById(R.id.tvComment);
        TextView btnReply = (TextView) dialog.findViewById(R.id.btnReply);
        // The text is the nickname, a full-width colon, then the comment content.
        tvComment.setText(comment.getNickname() + "：" + comment.getContent());
        btnReply.setText("回复 " + comment.getNickname());
        btnReply.setOnClickListener(this);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Any other id matches neither case and does nothing.
        switch (v.getId()) {
            case R.id.btnReply:
                // CommentActivity makes the next comment a reply to this one.
                EventBus.getDefault().post(comment.getId(), "CallBackUser");
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}
