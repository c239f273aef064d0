/*
 * Connects a NoticeAdapter.ContentView holder to the four views of its inflated row, and later
 * releases them. The constructor fills each holder field by id, and unbind clears the fields
 * again. unbind may run only once per instance.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeAdapter$ContentView_ViewBinding implements Unbinder {
  private NoticeAdapter.ContentView target;

  @UiThread
  public NoticeAdapter$ContentView_ViewBinding(NoticeAdapter.ContentView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view is not of the given class,
    // so the row layout must contain all four ids.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.textMsgName = Utils.findRequiredViewAsType(source, R.id.textMsgName, "field 'textMsgName'", TextView.class);
    target.textMsgDate = Utils.findRequiredViewAsType(source, R.id.textMsgDate, "field 'textMsgDate'", TextView.class);
    target.textMsgContent = Utils.findRequiredViewAsType(source, R.id.textMsgContent, "field 'textMsgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.ContentView target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textMsgName = null;
    target.textMsgDate = null;
    target.textMsgContent = null;
  }
}
