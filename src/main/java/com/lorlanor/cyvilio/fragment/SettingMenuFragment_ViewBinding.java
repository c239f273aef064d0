/*
 * Wires seven views of a SettingMenuFragment layout into the fragment's fields and later releases
 * them. The constructor looks up each id under the given source view, and unbind nulls the same
 * seven fields and forgets the fragment, so unbind works once per binding.
 */
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingMenuFragment_ViewBinding implements Unbinder {
  private SettingMenuFragment target;

  @UiThread
  public SettingMenuFragment_ViewBinding(SettingMenuFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not of the given class; the
    // quoted text names the field in that message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.btnMenuFollow = Utils.findRequiredViewAsType(source, R.id.btnMenuFollow, "field 'btnMenuFollow'", RelativeLayout.class);
    target.btnMenuLikedArticle = Utils.findRequiredViewAsType(source, R.id.btnMenuLikedArticle, "field 'btnMenuLikedArticle'", RelativeLayout.class);
    target.btnMenuLikedGoods = Utils.findRequiredViewAsType(source, R.id.btnMenuLikedGoods, "field 'btnMenuLikedGoods'", RelativeLayout.class);
    target.btnMenuSetting = Utils.findRequiredViewAsType(source, R.id.btnMenuSetting, "field 'btnMenuSetting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMenuFragment target = this.target;
    // A second unbind finds target already nulled and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.imageIcon = null;
    target.tvName = null;
    target.btnMenuFollow = null;
    target.btnMenuLikedArticle = null;
    target.btnMenuLikedGoods = null;
    target.btnMenuSetting = null;
  }
}
