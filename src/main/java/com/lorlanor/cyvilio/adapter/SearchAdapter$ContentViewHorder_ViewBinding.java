/*
 * Connects a SearchAdapter.ContentViewHorder to its text view and close icon, then nulls both
 * fields in unbind. A second unbind throws because target is cleared first.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class SearchAdapter$ContentViewHorder_ViewBinding implements Unbinder {
  private SearchAdapter.ContentViewHorder target;

  @UiThread
  public SearchAdapter$ContentViewHorder_ViewBinding(SearchAdapter.ContentViewHorder target,
      View source) {
    this.target = target;

    // A row layout that lacks either id, or holds a different view type under it, makes this
    // constructor throw.
    target.txtSearchView = Utils.findRequiredViewAsType(source, R.id.txtSearchView, "field 'txtSearchView'", TextView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.imageClose, "field 'imageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ContentViewHorder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSearchView = null;
    target.imageClose = null;
  }
}
