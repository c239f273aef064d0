/*
 * Binds HotSpecialFragment's views: the constructor finds the list, error and no-data views inside
 * source and stores them in the fragment's fields, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so all three ids
 * must exist in the layout.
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

public class HotSpecialFragment_ViewBinding implements Unbinder {

  private HotSpecialFragment target;

  @UiThread
  public HotSpecialFragment_ViewBinding(HotSpecialFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source,
        R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.rootError = Utils.findRequiredViewAsType(source,
        R.id.rootError, "field 'rootError'", LinearLayout.class);
    target.rootNoData = Utils.findRequiredViewAsType(source,
        R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSpecialFragment target = this.target;
    // Calling unbind twice finds target already cleared and throws, so a binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.rootError = null;
    target.rootNoData = null;
  }
}
