// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ColumuAboutActivity's name, title and content texts, its close container and its two image
 * views, then nulls all six in unbind.
 */
public class ColumuAboutActivity_ViewBinding implements Unbinder {
  private ColumuAboutActivity target;

  @UiThread
  public ColumuAboutActivity_ViewBinding(ColumuAboutActivity target) {
    // When no view is passed in, the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumuAboutActivity_ViewBinding(ColumuAboutActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and type; the quoted field name goes into the error message
    // if either check fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumuAboutActivity target = this.target;
    // The state check rejects a second unbind; nulling the fields means the activity no longer
    // holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnClose = null;
    target.imageIcon = null;
    target.imageBg = null;
  }
}
