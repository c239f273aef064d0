/*
 * Fills the view fields of SpecialAdapter.ContentView from a row layout and clears them again. The
 * constructor looks up each id in the source view and stores the typed result on the holder, and
 * unbind later nulls the same six fields so the holder no longer keeps those views reachable.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class SpecialAdapter$ContentView_ViewBinding implements Unbinder {
  private SpecialAdapter.ContentView target;

  @UiThread
  public SpecialAdapter$ContentView_ViewBinding(SpecialAdapter.ContentView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted field name goes into that message.
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.imageContent, "field 'imageContent'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnSpecialLike = Utils.findRequiredViewAsType(source, R.id.btnSpecialLike, "field 'btnSpecialLike'", CheckBox.class);
    target.btnSpecialComment = Utils.findRequiredViewAsType(source, R.id.btnSpecialComment, "field 'btnSpecialComment'", Button.class);
    target.btnSpecialLook = Utils.findRequiredViewAsType(source, R.id.btnSpecialLook, "field 'btnSpecialLook'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAdapter.ContentView target = this.target;
    // A second call finds target already null and fails here, because the first call clears the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContent = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnSpecialLike = null;
    target.btnSpecialComment = null;
    target.btnSpecialLook = null;
  }
}
