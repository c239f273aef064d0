// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The constructor sets the fragment's pager and indicator fields from its root view, and unbind()
 * sets them back to null; the fields hold views only between the two calls.
 */
public class SearchViewFragment_ViewBinding implements Unbinder {
  private SearchViewFragment target;

  @UiThread
  public SearchViewFragment_ViewBinding(SearchViewFragment target, View source) {
    this.target = target;

    // The lookup throws with the field name in its message if the id is missing or the view is of
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind() throw.
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
