/*
 * Looks up the nine views of TagIconActivity in a root view and stores them in the activity's
 * fields, then clears those same fields when unbind is called. All lookups happen once, in the
 * constructor, and unbind may be called only once per instance.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TagIconActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private TagIconActivity target;

  @UiThread
  public TagIconActivity_ViewBinding(TagIconActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagIconActivity_ViewBinding(TagIconActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.imageClose, "field 'imageClose'", ImageView.class);
    target.txtIconMonth = Utils.findRequiredViewAsType(source, R.id.txtIconMonth, "field 'txtIconMonth'", TextView.class);
    target.txtIconDay = Utils.findRequiredViewAsType(source, R.id.txtIconDay, "field 'txtIconDay'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.txtIconDes = Utils.findRequiredViewAsType(source, R.id.txtIconDes, "field 'txtIconDes'", TextView.class);
    target.btnFindIcon = Utils.findRequiredViewAsType(source, R.id.btnFindIcon, "field 'btnFindIcon'", Button.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.txtIconBottom = Utils.findRequiredViewAsType(source, R.id.txtIconBottom, "field 'txtIconBottom'", TextView.class);
    target.rootViewBg = Utils.findRequiredViewAsType(source, R.id.rootViewBg, "field 'rootViewBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagIconActivity target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected while the activity object
    // lives on.
    target.imageClose = null;
    target.txtIconMonth = null;
    target.txtIconDay = null;
    target.imageIcon = null;
    target.txtIconDes = null;
    target.btnFindIcon = null;
    target.rootView = null;
    target.txtIconBottom = null;
    target.rootViewBg = null;
  }
}
