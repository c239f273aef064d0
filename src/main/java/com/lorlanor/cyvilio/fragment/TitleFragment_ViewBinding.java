// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the fragment's single title field from its root view, and unbind() empties it again, so
 * the field is usable only in between.
 */
public class TitleFragment_ViewBinding implements Unbinder {
  private TitleFragment target;

  @UiThread
  public TitleFragment_ViewBinding(TitleFragment target, View source) {
    this.target = target;

    // Throws with the field name if the layout lacks this id or holds another view type.
    target.tvViewPageTitle = Utils.findRequiredViewAsType(source, R.id.tvViewPageTitle, "field 'tvViewPageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind() throws.
    this.target = null;

    target.tvViewPageTitle = null;
  }
}
