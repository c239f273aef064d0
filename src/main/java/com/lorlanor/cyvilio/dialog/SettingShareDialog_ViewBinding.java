// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SettingShareDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog whose fields this binding filled; unbind sets it to null, and that null is
   * how a repeated unbind is caught.
   */
  private SettingShareDialog target;

  /**
   * Finds each view by id under source and stores it in the dialog's matching field;
   * findRequiredViewAsType fails when a view is absent or of another class, naming the quoted
   * field.
   */
  @UiThread
  public SettingShareDialog_ViewBinding(SettingShareDialog target, View source) {
    this.target = target;

    target.btnPy = Utils.findRequiredViewAsType(source, R.id.btnPy, "field 'btnPy'", LinearLayout.class);
    target.btnWx = Utils.findRequiredViewAsType(source, R.id.btnWx, "field 'btnWx'", LinearLayout.class);
    target.btnWb = Utils.findRequiredViewAsType(source, R.id.btnWb, "field 'btnWb'", LinearLayout.class);
    target.btnQQ = Utils.findRequiredViewAsType(source, R.id.btnQQ, "field 'btnQQ'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingShareDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields read null, so code touching them after unbind must
    // check first.
    target.btnPy = null;
    target.btnWx = null;
    target.btnWb = null;
    target.btnQQ = null;
    target.btnCancel = null;
  }
}
