// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MenuActivity's bottom radio group and its three buttons from the layout, and nulls them
 * again in unbind.
 */
public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searching the decor view means setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view is not of
    // the given type, so the layout must hold all four ids with these classes.
    target.rgBottomView = Utils.findRequiredViewAsType(source, R.id.rgBottomView, "field 'rgBottomView'", RadioGroup.class);
    target.rbFind = Utils.findRequiredViewAsType(source, R.id.rbFind, "field 'rbFind'", RadioButton.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rbMessage, "field 'rbMessage'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rbMine, "field 'rbMine'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgBottomView = null;
    target.rbFind = null;
    target.rbMessage = null;
    target.rbMine = null;
  }
}
