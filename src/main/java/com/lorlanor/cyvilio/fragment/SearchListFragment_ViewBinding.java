// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SearchListFragment's search RecyclerView, no-data layout and tvNoData TextView, and nulls
 * all three in unbind.
 */
public class SearchListFragment_ViewBinding implements Unbinder {
  private SearchListFragment target;

  @UiThread
  public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is of another
    // class.
    target.listSearchView = Utils.findRequiredViewAsType(source, R.id.listSearchView, "field 'listSearchView'", RecyclerView.class);
    target.rootNoData = Utils.findRequiredViewAsType(source, R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListFragment target = this.target;
    // Calling unbind twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSearchView = null;
    target.rootNoData = null;
    target.tvNoData = null;
  }
}
