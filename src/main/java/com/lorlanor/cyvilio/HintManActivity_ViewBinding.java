/*
 * Connects each view field of HintManActivity to the view with the matching id under a root view,
 * and clears those fields in unbind. Every lookup is required and type-checked, so a missing id or
 * a wrong view class throws when the bindings are made. unbind may run once only: it clears the
 * back-reference, then nulls each field the constructor set.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.library.bubbleview.BubbleLinearLayout;

/**
 * 操作引导界面的视图绑定
 */

public class HintManActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the next unbind call checks this to detect the repeat.
   */
  private HintManActivity target;

  @UiThread
  public HintManActivity_ViewBinding(HintManActivity target) {
    // Binds against the window's decor view, which contains the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintManActivity_ViewBinding(HintManActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and names the field in the error.
    target.imageOneView = Utils.findRequiredViewAsType(source, R.id.imageOneView, "field 'imageOneView'", ImageView.class);
    target.rootOneView = Utils.findRequiredViewAsType(source, R.id.rootOneView, "field 'rootOneView'", FrameLayout.class);
    target.tvTowView = Utils.findRequiredViewAsType(source, R.id.tvTowView, "field 'tvTowView'", TextView.class);
    target.rootTowView = Utils.findRequiredViewAsType(source, R.id.rootTowView, "field 'rootTowView'", FrameLayout.class);
    target.imageThreeView = Utils.findRequiredViewAsType(source, R.id.imageThreeView, "field 'imageThreeView'", ImageView.class);
    target.rootThreeView = Utils.findRequiredViewAsType(source, R.id.rootThreeView, "field 'rootThreeView'", FrameLayout.class);
    target.viewOne = Utils.findRequiredViewAsType(source, R.id.viewOne, "field 'viewOne'", BubbleLinearLayout.class);
    target.viewTow = Utils.findRequiredViewAsType(source, R.id.viewTow, "field 'viewTow'", BubbleLinearLayout.class);
    target.viewThree = Utils.findRequiredViewAsType(source, R.id.viewThree, "field 'viewThree'", BubbleLinearLayout.class);
    target.rootFourView = Utils.findRequiredViewAsType(source, R.id.rootFourView, "field 'rootFourView'", FrameLayout.class);
    target.btnOneOk = Utils.findRequiredViewAsType(source, R.id.btnOneOk, "field 'btnOneOk'", TextView.class);
    target.btnTowOk = Utils.findRequiredViewAsType(source, R.id.btnTowOk, "field 'btnTowOk'", TextView.class);
    target.btnThreeOk = Utils.findRequiredViewAsType(source, R.id.btnThreeOk, "field 'btnThreeOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintManActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the fields assigned in the constructor are released, so the activity stops
    // referencing the overlay views.
    target.imageOneView = null;
    target.rootOneView = null;
    target.tvTowView = null;
    target.rootTowView = null;
    target.imageThreeView = null;
    target.rootThreeView = null;
    target.viewOne = null;
    target.viewTow = null;
    target.viewThree = null;
    target.rootFourView = null;
    target.btnOneOk = null;
    target.btnTowOk = null;
    target.btnThreeOk = null;
  }
}
