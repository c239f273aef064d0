/*
 * Attaches the four view fields of a MessageAdapter.ContentView holder (the avatar, name, date and
 * content text) to the views in its item layout by id. unbind nulls them all and clears the
 * target, so a second call throws.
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

public class MessageAdapter$ContentView_ViewBinding implements Unbinder {
  private MessageAdapter.ContentView target;

  @UiThread
  public MessageAdapter$ContentView_ViewBinding(MessageAdapter.ContentView target, View source) {
    this.target = target;

    // Each required lookup fails when the id is not found under the source view or has another
    // type. This catches a layout that does not match the holder.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.textMsgName = Utils.findRequiredViewAsType(source, R.id.textMsgName, "field 'textMsgName'", TextView.class);
    target.textMsgDate = Utils.findRequiredViewAsType(source, R.id.textMsgDate, "field 'textMsgDate'", TextView.class);
    target.textMsgContent = Utils.findRequiredViewAsType(source, R.id.textMsgContent, "field 'textMsgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textMsgName = null;
    target.textMsgDate = null;
    target.textMsgContent = null;
  }
}
