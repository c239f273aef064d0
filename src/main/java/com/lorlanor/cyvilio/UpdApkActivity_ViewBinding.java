/*
 * Connects UpdApkActivity's annotated view fields to the views in its layout and later clears
 * them. The constructor looks up each id under a source view and assigns the typed result straight
 * into the activity's package-private fields. unbind then releases the activity reference and
 * nulls those same fields.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdApkActivity_ViewBinding implements Unbinder {
  private UpdApkActivity target;

  @UiThread
  public UpdApkActivity_ViewBinding(UpdApkActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's content
    // view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdApkActivity_ViewBinding(UpdApkActivity target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnUpdCancel, "field 'btnCancel'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnUpdOk, "field 'btnOk'", TextView.class);
    target.tvNewCode = Utils.findRequiredViewAsType(source, R.id.tvNewCode, "field 'tvNewCode'", TextView.class);
    target.tvNewLarge = Utils.findRequiredViewAsType(source, R.id.tvNewLarge, "field 'tvNewLarge'", TextView.class);
    target.tvNewContent = Utils.findRequiredViewAsType(source, R.id.tvNewContent, "field 'tvNewContent'", TextView.class);
    target.checkApk = Utils.findRequiredViewAsType(source, R.id.checkApk, "field 'checkApk'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdApkActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnOk = null;
    target.tvNewCode = null;
    target.tvNewLarge = null;
    target.tvNewContent = null;
    target.checkApk = null;
  }
}
