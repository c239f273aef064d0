// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import com.nex3z.flowlayout.FlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Made with a fragment and its inflated root view: the constructor fills the fragment's view
 * fields and unbind() empties them again, so the fields can be used only between these two calls.
 */
public class SearchTagFragment_ViewBinding implements Unbinder {
  private SearchTagFragment target;

  @UiThread
  public SearchTagFragment_ViewBinding(SearchTagFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the layout lacks the id or holds
    // another view type there, so the layout must keep all three views.
    target.rootFlowTags = Utils.findRequiredViewAsType(source, R.id.rootFlowTags, "field 'rootFlowTags'", FlowLayout.class);
    target.rootNoData = Utils.findRequiredViewAsType(source, R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTagFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootFlowTags = null;
    target.rootNoData = null;
    target.tvNoData = null;
  }
}
