/*
 * Binds BindingCodeDialog's layout views to its nine annotated fields and clears them again. The
 * constructor finds each id in source and assigns the result to the matching field of target.
 * unbind sets all nine fields back to null and drops target, so each binding can be cleared
 * exactly once.
 */
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class BindingCodeDialog_ViewBinding implements Unbinder {
  private BindingCodeDialog target;

  @UiThread
  public BindingCodeDialog_ViewBinding(BindingCodeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // field name goes into the message. The layout must therefore hold all nine ids with these
    // types; the four edt boxes bind as plain TextViews.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
    target.edtOne = Utils.findRequiredViewAsType(source, R.id.edtOne, "field 'edtOne'", TextView.class);
    target.edtTow = Utils.findRequiredViewAsType(source, R.id.edtTow, "field 'edtTow'", TextView.class);
    target.edtThree = Utils.findRequiredViewAsType(source, R.id.edtThree, "field 'edtThree'", TextView.class);
    target.edtFour = Utils.findRequiredViewAsType(source, R.id.edtFour, "field 'edtFour'", TextView.class);
    target.edtNomal = Utils.findRequiredViewAsType(source, R.id.edtNomal, "field 'edtNomal'", EditText.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.imageClose, "field 'imageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingCodeDialog target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.btnSendCode = null;
    target.edtOne = null;
    target.edtTow = null;
    target.edtThree = null;
    target.edtFour = null;
    target.edtNomal = null;
    target.imageBack = null;
    target.imageClose = null;
  }
}
