// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for SettingAdapter.SwitchView: it fills the title and the SwitchButton from
 * the row view and clears both in unbind.
 */
public class SettingAdapter$SwitchView_ViewBinding implements Unbinder {
  private SettingAdapter.SwitchView target;

  @UiThread
  public SettingAdapter$SwitchView_ViewBinding(SettingAdapter.SwitchView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // sbView must be a SwitchButton, or the lookup throws when the binder is constructed.
    target.sbView = Utils.findRequiredViewAsType(source, R.id.sbView, "field 'sbView'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.SwitchView target = this.target;
    // A second unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sbView = null;
  }
}
