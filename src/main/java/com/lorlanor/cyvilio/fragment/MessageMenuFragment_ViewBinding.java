/*
 * Generated ButterKnife binder for MessageMenuFragment. The constructor finds five required views
 * and assigns them to the fragment's fields, and unbind() nulls them again once.
 */
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageMenuFragment_ViewBinding implements Unbinder {
  private MessageMenuFragment target;

  @UiThread
  public MessageMenuFragment_ViewBinding(MessageMenuFragment target, View source) {
    this.target = target;

    // viewState is bound as a plain View, with no type check, and is used as the status-bar strip.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMenuFragment target = this.target;
    // Calling unbind() a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewState = null;
    target.magicIndicator = null;
    target.btnClose = null;
    target.viewPager = null;
    target.btnSearch = null;
  }
}
