// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up four views of MessageFragment by id and stores them in its fields; unbind sets all four
 * back to null.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, naming the field in
    // the message.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.rootNoData = Utils.findRequiredViewAsType(source, R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
    target.rootError = Utils.findRequiredViewAsType(source, R.id.rootError, "field 'rootError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind throws at this check instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.listContent = null;
    target.refreshView = null;
    target.rootNoData = null;
    target.rootError = null;
  }
}
