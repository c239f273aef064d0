/*
 * Connects VideoDetailActivity's annotated fields to its layout's views and releases them later.
 * The constructor resolves each id under a source view, casting the typed fields and assigning
 * viewState and viewLine as plain Views. unbind then drops the activity reference and nulls every
 * field so the views are no longer held.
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

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Defaulting the source to the decor view means setContentView must have run first, as
    // VideoDetailActivity's onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    // The description string only names the field in the exception thrown when the id is not found
    // under the source.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rootToolBar = Utils.findRequiredViewAsType(source, R.id.rootToolBar, "field 'rootToolBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise pass silently on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.viewState = null;
    target.imageBlack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.actionbarView = null;
    target.viewLine = null;
    target.rootToolBar = null;
  }
}
