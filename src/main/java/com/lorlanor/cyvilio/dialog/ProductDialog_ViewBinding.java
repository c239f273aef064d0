/*
 * A ButterKnife binding that assigns ProductDialog's listContent from a source view and clears it
 * again on unbind.
 */
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class ProductDialog_ViewBinding implements Unbinder {
  private ProductDialog target;

  @UiThread
  public ProductDialog_ViewBinding(ProductDialog target, View source) {
    this.target = target;

    // Fails fast if the layout has no listContent view or it is not a RecyclerView.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDialog target = this.target;
    // The target is cleared before the field, so a second unbind call throws here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
