/*
 * Looks up the tag fragment's three required views by id in the inflated layout and assigns them
 * to its package-private fields, then clears them again on unbind.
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

public class NewTagSpecialFragment_ViewBinding implements Unbinder {
  private NewTagSpecialFragment target;

  @UiThread
  public NewTagSpecialFragment_ViewBinding(NewTagSpecialFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.rootError = Utils.findRequiredViewAsType(source, R.id.rootError, "field 'rootError'", LinearLayout.class);
    target.rootNoData = Utils.findRequiredViewAsType(source, R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTagSpecialFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to its views after they are
    // unbound.
    target.listContent = null;
    target.rootError = null;
    target.rootNoData = null;
  }
}
