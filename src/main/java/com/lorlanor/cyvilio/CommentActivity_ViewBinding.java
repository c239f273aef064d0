// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ten CommentActivity views: the header, the error and empty placeholders, the refreshable
 * list, and the bottom input bar with its text box, send button and viewBtn.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the whole window, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rootError = Utils.findRequiredViewAsType(source, R.id.rootError, "field 'rootError'", LinearLayout.class);
    target.rootNoData = Utils.findRequiredViewAsType(source, R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.rootBottome = Utils.findRequiredViewAsType(source, R.id.rootBottome, "field 'rootBottome'", LinearLayout.class);
    target.edtBottom = Utils.findRequiredViewAsType(source, R.id.edtBottom, "field 'edtBottom'", EditText.class);
    // The layout id btnCommentSend is bound to the field btnSend; the names differ, so renaming
    // either one means editing this line.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnCommentSend, "field 'btnSend'", Button.class);
    // findRequiredView checks only presence, so viewBtn may be any View type in the layout.
    target.viewBtn = Utils.findRequiredView(source, R.id.viewBtn, "field 'viewBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity outlive its views without holding on to them.
    target.btnBack = null;
    target.tvTitle = null;
    target.rootError = null;
    target.rootNoData = null;
    target.listContent = null;
    target.refreshView = null;
    target.rootBottome = null;
    target.edtBottom = null;
    target.btnSend = null;
    target.viewBtn = null;
  }
}
