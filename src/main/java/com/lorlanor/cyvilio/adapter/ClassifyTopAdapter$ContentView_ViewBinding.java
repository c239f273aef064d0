/*
 * Binds the single imageIcon ImageView of a ClassifyTopAdapter.ContentView to the view with that
 * id under the source view, and undoes the binding in unbind.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class ClassifyTopAdapter$ContentView_ViewBinding implements Unbinder {
  private ClassifyTopAdapter.ContentView target;

  @UiThread
  public ClassifyTopAdapter$ContentView_ViewBinding(ClassifyTopAdapter.ContentView target,
      View source) {
    this.target = target;

    // The lookup is required, so a layout without an imageIcon view makes binding fail.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyTopAdapter.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
  }
}
