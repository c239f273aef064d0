/*
 * Fills the image and two text fields of a ColumuAdapter.HeaderView from views found by id in
 * source, and nulls them in unbind. Each binding instance serves one holder, and unbind works only
 * once.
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

public class ColumuAdapter$HeaderView_ViewBinding implements Unbinder {
  private ColumuAdapter.HeaderView target;

  @UiThread
  public ColumuAdapter$HeaderView_ViewBinding(ColumuAdapter.HeaderView target, View source) {
    this.target = target;

    // The field name and the layout id share the same spelling, so renaming one without the other
    // makes this required lookup fail.
    target.imageHeadr = Utils.findRequiredViewAsType(source, R.id.imageHeadr, "field 'imageHeadr'", ImageView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvTypeTitle, "field 'tvTypeTitle'", TextView.class);
    target.tvTypeContent = Utils.findRequiredViewAsType(source, R.id.tvTypeContent, "field 'tvTypeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumuAdapter.HeaderView target = this.target;
    // Clearing this.target after the check is what turns any later unbind call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeadr = null;
    target.tvTypeTitle = null;
    target.tvTypeContent = null;
  }
}
