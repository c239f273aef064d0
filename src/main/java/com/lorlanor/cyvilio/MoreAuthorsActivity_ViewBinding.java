/*
 * Fills the activity's annotated view fields by looking up each id in a view tree and casting the
 * result, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that tree, so it only works after setContentView. The lookup helper throws for a missing
 * id or a wrong type.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoreAuthorsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it so that a second unbind is caught.
   */
  private MoreAuthorsActivity target;

  @UiThread
  public MoreAuthorsActivity_ViewBinding(MoreAuthorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAuthorsActivity_ViewBinding(MoreAuthorsActivity target, View source) {
    this.target = target;

    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    target.imageHeaderTow = Utils.findRequiredViewAsType(source, R.id.imageHeaderTow, "field 'imageHeaderTow'", ImageView.class);
    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    // viewBg is declared as a plain View, so no cast is needed.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAuthorsActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree.
    target.imageHeader = null;
    target.imageHeaderTow = null;
    target.imageBlack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.actionbarView = null;
    target.collapsing = null;
    target.appBar = null;
    target.listContent = null;
    target.viewBg = null;
  }
}
