/*
 * Connects SpecialActivity's view fields to the views in its layout and later releases them. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root and assigns each field by id. unbind clears the same sixteen fields and may be
 * called only once.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpecialActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which marks the binding as
   * cleared.
   */
  private SpecialActivity target;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Defaults the search root to the decor view, so setContentView must already have run, as it
    // does at the start of SpecialActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, naming the field in its message.
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.txtSelecterNew = Utils.findRequiredViewAsType(source, R.id.txtSelecterNew, "field 'txtSelecterNew'", TextView.class);
    target.txtSelecterHot = Utils.findRequiredViewAsType(source, R.id.txtSelecterHot, "field 'txtSelecterHot'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    target.actionbarViewEmpty = Utils.findRequiredViewAsType(source, R.id.actionbarViewEmpty, "field 'actionbarViewEmpty'", Toolbar.class);
    // viewState, viewTop and viewBg are plain View fields, so findRequiredView only checks that
    // the id exists.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.imageActionbarBg = Utils.findRequiredViewAsType(source, R.id.imageActionbarBg, "field 'imageActionbarBg'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // A second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object itself is
    // still held.
    target.imageHeader = null;
    target.tvHeader = null;
    target.imageBlack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.collapsing = null;
    target.appBar = null;
    target.txtSelecterNew = null;
    target.txtSelecterHot = null;
    target.viewPager = null;
    target.actionbarView = null;
    target.actionbarViewEmpty = null;
    target.viewState = null;
    target.imageActionbarBg = null;
    target.viewTop = null;
    target.viewBg = null;
  }
}
