/*
 * Finds the settings screen's views by id and stores them in the activity's fields, then clears
 * those fields on unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument constructor does the lookups. unbind is meant to run once after
 * construction; a second call throws because the target reference is already null.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingMenuActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; null after unbind, which marks the bindings as
   * cleared.
   */
  private SettingMenuActivity target;

  @UiThread
  public SettingMenuActivity_ViewBinding(SettingMenuActivity target) {
    // Using the decor view as the search root means each id may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMenuActivity_ViewBinding(SettingMenuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the given class, with the quoted
    // field name in the message, so removing or retyping one of these views in the layout fails
    // here.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNameContent = Utils.findRequiredViewAsType(source, R.id.tvNameContent, "field 'tvNameContent'", TextView.class);
    target.btnSettingChangeName = Utils.findRequiredViewAsType(source, R.id.btnSettingChangeName, "field 'btnSettingChangeName'", RelativeLayout.class);
    target.tvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tvPhoneContent, "field 'tvPhoneContent'", TextView.class);
    target.btnSettingPhone = Utils.findRequiredViewAsType(source, R.id.btnSettingPhone, "field 'btnSettingPhone'", RelativeLayout.class);
    target.sbWeChatView = Utils.findRequiredViewAsType(source, R.id.sbWeChatView, "field 'sbWeChatView'", SwitchCompat.class);
    target.sbQQView = Utils.findRequiredViewAsType(source, R.id.sbQQView, "field 'sbQQView'", SwitchCompat.class);
    target.sbWeiboView = Utils.findRequiredViewAsType(source, R.id.sbWeiboView, "field 'sbWeiboView'", SwitchCompat.class);
    target.tvPushContent = Utils.findRequiredViewAsType(source, R.id.tvPushContent, "field 'tvPushContent'", TextView.class);
    target.sbPushView = Utils.findRequiredViewAsType(source, R.id.sbPushView, "field 'sbPushView'", SwitchCompat.class);
    target.btnSettingShare = Utils.findRequiredViewAsType(source, R.id.btnSettingShare, "field 'btnSettingShare'", RelativeLayout.class);
    target.btnSettingCommit = Utils.findRequiredViewAsType(source, R.id.btnSettingCommit, "field 'btnSettingCommit'", RelativeLayout.class);
    target.btnSettingCallBack = Utils.findRequiredViewAsType(source, R.id.btnSettingCallBack, "field 'btnSettingCallBack'", RelativeLayout.class);
    target.btnSettingAbout = Utils.findRequiredViewAsType(source, R.id.btnSettingAbout, "field 'btnSettingAbout'", RelativeLayout.class);
    // This row is a LinearLayout while the other setting rows are RelativeLayout, so the class
    // argument must follow any change to its layout type.
    target.btnSettingLoginOut = Utils.findRequiredViewAsType(source, R.id.btnSettingLoginOut, "field 'btnSettingLoginOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMenuActivity target = this.target;
    // Detects a repeated unbind instead of nulling fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be freed even if the activity object outlives
    // its layout.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvNameContent = null;
    target.btnSettingChangeName = null;
    target.tvPhoneContent = null;
    target.btnSettingPhone = null;
    target.sbWeChatView = null;
    target.sbQQView = null;
    target.sbWeiboView = null;
    target.tvPushContent = null;
    target.sbPushView = null;
    target.btnSettingShare = null;
    target.btnSettingCommit = null;
    target.btnSettingCallBack = null;
    target.btnSettingAbout = null;
    target.btnSettingLoginOut = null;
  }
}
