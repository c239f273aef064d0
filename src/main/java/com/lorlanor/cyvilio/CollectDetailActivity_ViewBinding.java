/*
 * Binds and clears the view fields of CollectDetailActivity: it looks up each annotated field by
 * id in a given root view, casting to the field's declared type, and nulls them all again on
 * unbind.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollectDetailActivity_ViewBinding implements Unbinder {
  private CollectDetailActivity target;

  @UiThread
  public CollectDetailActivity_ViewBinding(CollectDetailActivity target) {
    // Uses the window's decor view as the root, so every id must be found within the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectDetailActivity_ViewBinding(CollectDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or of the
    // wrong type.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    // viewLine and viewState are plain View fields, so they are looked up without a type cast.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rootToolBar = Utils.findRequiredViewAsType(source, R.id.rootToolBar, "field 'rootToolBar'", LinearLayout.class);
    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.actionbarView = null;
    target.viewLine = null;
    target.rootToolBar = null;
    target.imageBlack = null;
    target.viewState = null;
  }
}
