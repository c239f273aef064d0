/*
 * Wires a ClassifyAllAdapter.ContentView holder to its layout: the constructor finds the imageIcon
 * ImageView under the source view and stores it on the holder, and unbind clears it again.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class ClassifyAllAdapter$ContentView_ViewBinding implements Unbinder {
  private ClassifyAllAdapter.ContentView target;

  @UiThread
  public ClassifyAllAdapter$ContentView_ViewBinding(ClassifyAllAdapter.ContentView target,
      View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAllAdapter.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this reference before clearing the field makes any second unbind call throw.
    this.target = null;

    target.imageIcon = null;
  }
}
