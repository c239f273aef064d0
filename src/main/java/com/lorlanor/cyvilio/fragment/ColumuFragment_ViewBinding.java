/*
 * Finds listContent in the fragment's inflated view by id and assigns it, failing if the view is
 * missing or is not a RecyclerView. unbind clears the field again.
 */
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class ColumuFragment_ViewBinding implements Unbinder {
  private ColumuFragment target;

  @UiThread
  public ColumuFragment_ViewBinding(ColumuFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumuFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
