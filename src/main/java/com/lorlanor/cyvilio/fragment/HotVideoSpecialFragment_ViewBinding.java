/*
 * Fills HotVideoSpecialFragment's three bound view fields from the inflated layout by id, and
 * clears them on unbind.
 */
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class HotVideoSpecialFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which marks the binding as spent.
   */
  private HotVideoSpecialFragment target;

  @UiThread
  public HotVideoSpecialFragment_ViewBinding(HotVideoSpecialFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, and names the field in the
    // error.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.rootError = Utils.findRequiredViewAsType(source, R.id.rootError, "field 'rootError'", LinearLayout.class);
    target.rootNoData = Utils.findRequiredViewAsType(source, R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotVideoSpecialFragment target = this.target;
    // A second unbind throws instead of quietly repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment release its references to the destroyed view
    // hierarchy.
    target.listContent = null;
    target.rootError = null;
    target.rootNoData = null;
  }
}
