// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.adapter;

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
 * Butter Knife binder for SettingAdapter.ContentView: it fills viewTop, tvTitle and tvContent from
 * the row view and clears them in unbind.
 */
public class SettingAdapter$ContentView_ViewBinding implements Unbinder {
  private SettingAdapter.ContentView target;

  @UiThread
  public SettingAdapter$ContentView_ViewBinding(SettingAdapter.ContentView target, View source) {
    this.target = target;

    // viewTop is bound as a plain View with no class check, unlike the two TextViews below.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.ContentView target = this.target;
    // A second unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
