/*
 * Fills each view field of LikeGoodsActivity by id, looking under a root view, and clears the
 * fields again on unbind. Each lookup goes through ButterKnife's required-view helpers. These
 * throw when the id is absent or, for the typed lookups, when the view has another class, and the
 * error message names the field. unbind may run only once: the target reference is dropped first,
 * so a second call throws IllegalStateException.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LikeGoodsActivity_ViewBinding implements Unbinder {
  private LikeGoodsActivity target;

  @UiThread
  public LikeGoodsActivity_ViewBinding(LikeGoodsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeGoodsActivity_ViewBinding(LikeGoodsActivity target, View source) {
    this.target = target;

    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    // viewLine is declared as a plain View, so it needs no typed lookup.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rootError = Utils.findRequiredViewAsType(source, R.id.rootError, "field 'rootError'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rootNoData = Utils.findRequiredViewAsType(source, R.id.rootNoData, "field 'rootNoData'", LinearLayout.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeGoodsActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them throws.
    target.imageBlack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.actionbarView = null;
    target.viewLine = null;
    target.rootError = null;
    target.tvNoData = null;
    target.rootNoData = null;
    target.listContent = null;
    target.refreshView = null;
    target.btnSearch = null;
  }
}
