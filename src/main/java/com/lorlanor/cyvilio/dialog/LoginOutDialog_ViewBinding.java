// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder that fills the LoginOutDialog's OK and cancel button fields from the source
 * view and nulls them again in unbind. It sets no listeners, so the dialog wires its own clicks.
 */
public class LoginOutDialog_ViewBinding implements Unbinder {
  private LoginOutDialog target;

  @UiThread
  public LoginOutDialog_ViewBinding(LoginOutDialog target, View source) {
    this.target = target;

    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOutDialog target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOK = null;
    target.btnCancel = null;
  }
}
