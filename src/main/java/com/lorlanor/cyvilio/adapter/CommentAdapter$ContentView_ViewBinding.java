/*
 * Binds the avatar, name, date, text and like box of a CommentAdapter.ContentView from the row
 * view, and clears all five fields in unbind. unbind works once per instance; a repeated call
 * throws.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$ContentView_ViewBinding implements Unbinder {
  private CommentAdapter.ContentView target;

  @UiThread
  public CommentAdapter$ContentView_ViewBinding(CommentAdapter.ContentView target, View source) {
    this.target = target;

    // The avatar view must be a CircleImageView in the item layout, otherwise this required lookup
    // fails when the holder is built.
    target.imageCommentIcon = Utils.findRequiredViewAsType(source, R.id.imageCommentIcon, "field 'imageCommentIcon'", CircleImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tvCommentName, "field 'tvCommentName'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'tvCommentDate'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    target.checkCommentLike = Utils.findRequiredViewAsType(source, R.id.checkCommentLike, "field 'checkCommentLike'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ContentView target = this.target;
    // Because target is nulled right after this check, the check is what stops a second unbind
    // from running on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCommentIcon = null;
    target.tvCommentName = null;
    target.tvCommentDate = null;
    target.tvCommentContent = null;
    target.checkCommentLike = null;
  }
}
