/*
 * Looks up the five views the fragment uses by id in its inflated layout and assigns them to its
 * fields, failing if any view is missing or has the wrong type. unbind sets all five fields back
 * to null and throws if it is called after the target has already been cleared.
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

public class FindMenuFragment_ViewBinding implements Unbinder {
  private FindMenuFragment target;

  @UiThread
  public FindMenuFragment_ViewBinding(FindMenuFragment target, View source) {
    this.target = target;

    // viewState needs no cast, so it uses the untyped lookup.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewState = null;
    target.magicIndicator = null;
    target.btnClose = null;
    target.btnSearch = null;
    target.viewPager = null;
  }
}
