/*
 * Connects the five views of a ColumuAdapter.ContentView row to that holder's fields by resource
 * id, and clears them again in unbind. The constructor fills every field at once, and unbind may
 * run only once per instance.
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

public class ColumuAdapter$ContentView_ViewBinding implements Unbinder {
  private ColumuAdapter.ContentView target;

  @UiThread
  public ColumuAdapter$ContentView_ViewBinding(ColumuAdapter.ContentView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if source has no view with this id or the view is
    // not of the given class; the quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnColumuLike = Utils.findRequiredViewAsType(source, R.id.btnColumuLike, "field 'btnColumuLike'", CheckBox.class);
    target.btnColumuComment = Utils.findRequiredViewAsType(source, R.id.btnColumuComment, "field 'btnColumuComment'", Button.class);
    target.btnColumuLook = Utils.findRequiredViewAsType(source, R.id.btnColumuLook, "field 'btnColumuLook'", Button.class);
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.imageContent, "field 'imageContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumuAdapter.ContentView target = this.target;
    // Reading target into a local and then nulling the field makes unbind one-shot: a second call
    // sees null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnColumuLike = null;
    target.btnColumuComment = null;
    target.btnColumuLook = null;
    target.imageContent = null;
  }
}
