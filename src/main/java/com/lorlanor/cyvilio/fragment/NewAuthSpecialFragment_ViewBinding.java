/*
 * Connects NewAuthSpecialFragment's listContent, rootError and rootNoData fields to the views with
 * the matching ids under source. unbind sets those fields back to null and can succeed only once
 * per binding.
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

public class NewAuthSpecialFragment_ViewBinding implements Unbinder {
  private NewAuthSpecialFragment target;

  @UiThread
  public NewAuthSpecialFragment_ViewBinding(NewAuthSpecialFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // string names the field in that error.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.rootError = Utils.findRequiredViewAsType(source, R.id.rootError, "field 'rootError'", LinearLayout.class);
    target.rootNoData = Utils.findRequiredViewAsType(source, R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAuthSpecialFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.rootError = null;
    target.rootNoData = null;
  }
}
